/*
 * A paged list of ChallengeMedal entries; @Keep stops code shrinkers from removing or renaming it.
 */
package com.dormeren.app.feat.challenge.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class ChallengeMedalList extends DataPager<ChallengeMedal> {
    public static final int $stable = 0;

    public ChallengeMedalList() {
        super(null);
    }
}
