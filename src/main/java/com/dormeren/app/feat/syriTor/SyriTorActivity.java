package com.dormeren.app.feat.syriTor;

import android.os.Bundle;

import app.ui.callbacks.ScreenContent;

import com.dormeren.app.base.BaseActivity;

import syritor.viewmodel.SyriTorViewModel;

import logging.Logger2;

import n2.a_2;

import viewmodels.ViewModelLazyLambda;

import app.ui.compose2.e_2;

import z00.g;
import z00.h;

public final class SyriTorActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Created lazily and unsynchronized, so it is first read on the main thread in onPostCreate.
     */
    public final Object viewModel = e_2.l(h.NONE, new ViewModelLazyLambda(this, 21));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dest = getIntent().getStringExtra("startDestination");
        // A missing "startDestination" extra falls back to the "syriTor" screen.
        if (dest==null)
            dest="syriTor";
        Logger2.logger.info("startDestination="+dest);
        a_2 content = new a_2(-228856055, new ScreenContent(dest,this,5), true);
        c.h.a(this, content);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        observeViewModel(((SyriTorViewModel)((g)this.viewModel).getValue()));
    }
}
