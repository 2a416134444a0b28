/*
 * Gson entity for a page of AudioLiveTheme items; its constructor passes null to DataPager.
 */
package com.dormeren.app.ui.live.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class ThemePager extends DataPager<AudioLiveTheme> {

    public static final int $stable = 0;

    public ThemePager() {
        super(null);
    }
}
