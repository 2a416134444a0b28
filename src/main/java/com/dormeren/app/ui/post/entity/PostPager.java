/*
 * Gives a paged list of Post items a concrete, non-generic DataPager type.
 */
package com.dormeren.app.ui.post.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class PostPager extends DataPager<Post> {
    public static final int $stable = 0;

    public PostPager() {
        super();
    }
}
