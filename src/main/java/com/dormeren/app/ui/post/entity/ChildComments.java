/*
 * Pages the replies under one PostComment and keeps that parent comment alongside the pages, set
 * once at construction.
 */
package com.dormeren.app.ui.post.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class ChildComments extends DataPager<PostComment> {
    public static final int $stable = 8;
    private final PostComment comment;

    public ChildComments(PostComment postComment) {
        super();
        this.comment = postComment;
    }

    public final PostComment getComment() {
        return this.comment;
    }
}
