package com.dormeren.app.feat.user;

import android.os.Bundle;

import app.ui.callbacks.ComposeContentLambda;

import com.dormeren.app.base.BaseActivity;

import n2.a_2;

import app.data.repo.UserListViewModel;

import viewmodels.ViewModelLazyLambda;

import app.ui.compose2.e_2;

import z00.g;
import z00.h;

public final class BlockedListActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Unsynchronized lazy, first read on the main thread in onPostCreate.
     */
    public final Object viewModel = e_2.l(h.NONE, new ViewModelLazyLambda(this,7));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2 content = new a_2(2099493252, new ComposeContentLambda(this,8), true);
        c.h.a(this, content);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Observed after onCreate so the lazy view model is created once the content is in place.
        observeViewModel(((UserListViewModel)((g)this.viewModel).getValue()));

    }
}
