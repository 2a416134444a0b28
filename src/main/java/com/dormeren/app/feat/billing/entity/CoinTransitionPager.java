/*
 * Fixes DataPager's element type to CoinTransition, and @Keep protects it from code shrinking.
 */
package com.dormeren.app.feat.billing.entity;

import androidx.annotation.Keep;

import com.dormeren.app.entities.DataPager;

@Keep
public final class CoinTransitionPager extends DataPager<CoinTransition> {
    public static final int $stable = 0;

    public CoinTransitionPager() {
        // Unlike the other pagers, this one calls DataPager's one-argument constructor with null.
        super(null);
    }
}
