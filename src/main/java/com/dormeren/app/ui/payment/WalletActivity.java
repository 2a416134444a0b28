package com.dormeren.app.ui.payment;


import android.os.Bundle;

import app.ui.compose2.ComposeHelpers;

import com.dormeren.app.base.ImmersiveActivity;

import compose.ContentSetter;

import initializers.ActivityInitializer;

import composable.ContentLambda;

import lazymode.LazyMode;

/**
 * Wallet screen; an optional gift card string from the intent is passed into the screen content.
 */
public final class WalletActivity extends ImmersiveActivity {
    public static final int $stable = 0;
    /**
     * Lazy holder with no synchronisation mode, so it must only be touched from the main thread.
     */
    public final Object lazyState = ComposeHelpers.createLazy(LazyMode.NONE, new ActivityInitializer(this, 25));

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Null when the intent carries no "k_gift_card" extra; the content receives it as is.
        String stringExtra = getIntent().getStringExtra("k_gift_card");
        // content: app/ui/callbacks/ScreenContent kind 6 (decompiled Compose body) left out (can't compile; README)
    }
}
