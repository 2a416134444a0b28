/*
 * Gson entity for a page of SimpleBroadcast items, with no fields beyond what DataPager holds.
 */
package com.dormeren.app.ui.live.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class BroadcastPager extends DataPager<SimpleBroadcast> {

    public static final int $stable = 0;

    public BroadcastPager() {
        super();
    }
}
