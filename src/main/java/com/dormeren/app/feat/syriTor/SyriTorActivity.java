/*
 * Hosts a Compose navigation host and a lazily created SyriTorViewModel. The start screen comes
 * from the "startDestination" intent extra. onCreate logs the chosen destination and sets the
 * content. onPostCreate runs after onCreate; it forces the view model and passes it to
 * observeViewModel.
 */
package com.dormeren.app.feat.syriTor;

import android.os.Bundle;


import com.dormeren.app.base.BaseActivity;

import syritor.viewmodel.SyriTorViewModel;

import logging.Logger2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import viewmodels.ViewModelLazyLambda;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class SyriTorActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Built with LazyThreadSafetyMode.NONE, so it is not synchronized and should only be read on
     * the main thread. It is stored as Object and cast back to Lazy at use.
     */
    public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyLambda(this, 21));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dest = getIntent().getStringExtra("startDestination");
        // A missing "startDestination" extra falls back to the "syriTor" screen.
        if (dest==null)
            dest="syriTor";
        Logger2.info("startDestination="+dest);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, app.syritor.SyriTorNavHostKt.syriTorNavHost(this, dest));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        observeViewModel(((SyriTorViewModel)((Lazy)this.viewModel).getValue()));
    }
}
