package com.dormeren.app.ui.healer;

import android.os.Bundle;

import com.dormeren.app.base.BaseComposeActivity;

import app.healer.service.HealerViewModel;
import app.healer.report.HealingPriceViewModel;

import n2.a_2;

import app.healer.handlers.TypeAndPricingContent;
import pricing.ViewModelFactoryLambda;

import app.ui.compose2.e_2;

import z00.g;
import z00.h;

/**
 * Two view models are created lazily with mode NONE, so access must stay on the main thread.
 */
public final class TypeAndPricingActivity extends BaseComposeActivity {
    public static final int $stable = 0;
    public final Object pricingLazy;
    public final Object typeLazy;

    public TypeAndPricingActivity() {
        h lazyMode = h.NONE;
        // Index 0 selects the HealingPriceViewModel factory; it is read back through typeLazy.
        this.typeLazy = e_2.l(lazyMode, new ViewModelFactoryLambda(this, 0));
        // Index 1 selects the HealerViewModel factory; field and type names are crossed, so keep
        // the casts in onPostCreate matching.
        this.pricingLazy = e_2.l(lazyMode, new ViewModelFactoryLambda(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.h.a(this, new a_2(-537404982, new TypeAndPricingContent(this, 1), true));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Observing in onPostCreate runs after content is set, so the first getValue builds the
        // view model only once the activity is created.
        observeViewModel((HealingPriceViewModel) ((g) this.typeLazy).getValue());
        observeViewModel((HealerViewModel) ((g) this.pricingLazy).getValue());
    }
}
