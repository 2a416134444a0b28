/*
 * Pages the PostComment entries under one Post and keeps that post in the field named comment, set
 * once at construction.
 */
package com.dormeren.app.ui.post.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class PostComments extends DataPager<PostComment> {
    public static final int $stable = 8;
    private final Post comment;

    public PostComments(Post post) {
        super();
        this.comment = post;
    }

    public final Post getComment() {
        return this.comment;
    }
}
