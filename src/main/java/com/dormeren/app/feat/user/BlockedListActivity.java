/*
 * Shows the blocked list screen in Compose, backed by a lazily created UserListViewModel.
 * onPostCreate runs after onCreate; it forces the view model and passes it to observeViewModel.
 */
package com.dormeren.app.feat.user;

import android.os.Bundle;


import com.dormeren.app.base.BaseActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.data.repo.UserListViewModel;

import viewmodels.ViewModelLazyLambda;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class BlockedListActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * An unsynchronized lazy stored as Object. Read it from the main thread, and cast it back to
     * Lazy before use.
     */
    public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyLambda(this,7));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, blockedui.BlockedListComposables.content(this));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        observeViewModel(((UserListViewModel)((Lazy)this.viewModel).getValue()));

    }
}
