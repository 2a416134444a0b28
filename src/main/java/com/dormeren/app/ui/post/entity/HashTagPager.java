/*
 * Gives a paged list of HashTag items a concrete, non-generic DataPager type.
 */
package com.dormeren.app.ui.post.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class HashTagPager extends DataPager<HashTag> {
    public static final int $stable = 0;

    public HashTagPager() {
        super();
    }
}
