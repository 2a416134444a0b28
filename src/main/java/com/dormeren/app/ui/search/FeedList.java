/*
 * Gives a paged list of Post items for search a concrete DataPager type, built through the
 * constructor that takes one argument, passed as null.
 */
package com.dormeren.app.ui.search;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.ui.post.entity.Post;

@Keep
public final class FeedList extends DataPager<Post> {
    public static final int $stable = 0;

    public FeedList() {
        super(null);
    }
}
