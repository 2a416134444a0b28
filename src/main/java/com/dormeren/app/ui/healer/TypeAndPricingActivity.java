/*
 * Hosts a Compose screen backed by two view models created lazily on first access. The constructor
 * only registers the lazy initializers, onCreate installs the TypeAndPricingContent composable,
 * and onPostCreate is where both view models are first resolved and passed to the base class's
 * observeViewModel. The lazies use no locking, so they should be read only on the thread that runs
 * these lifecycle callbacks.
 */
package com.dormeren.app.ui.healer;

import android.os.Bundle;

import com.dormeren.app.base.BaseComposeActivity;

import app.healer.service.HealerViewModel;
import app.healer.report.HealingPriceViewModel;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import pricing.ViewModelFactoryLambda;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class TypeAndPricingActivity extends BaseComposeActivity {
    public static final int $stable = 0;
    public final Object pricingLazy;
    public final Object typeLazy;

    public TypeAndPricingActivity() {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.typeLazy = LazyKt.lazy(lazyMode, new ViewModelFactoryLambda(this, 0));
        this.pricingLazy = LazyKt.lazy(lazyMode, new ViewModelFactoryLambda(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-537404982, true, new app.healer.handlers.TypeAndPricingContent(this, 1)));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // typeLazy yields a HealingPriceViewModel and pricingLazy a HealerViewModel, so the
        // initializers at indexes 0 and 1 must keep returning those types or these casts throw
        // ClassCastException.
        observeViewModel((HealingPriceViewModel) ((Lazy) this.typeLazy).getValue());
        observeViewModel((HealerViewModel) ((Lazy) this.pricingLazy).getValue());
    }
}
