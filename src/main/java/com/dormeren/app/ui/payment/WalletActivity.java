/*
 * Shows the wallet screen in Compose. A lazy value is built from an ActivityInitializer. onCreate
 * reads an optional gift card string from the launching intent and passes it, with the activity,
 * to walletContent.
 */
package com.dormeren.app.ui.payment;


import android.os.Bundle;

import app.ui.compose2.ComposeHelpers;

import com.dormeren.app.base.ImmersiveActivity;

import androidx.activity.compose.ComponentActivityKt;

import initializers.ActivityInitializer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.LazyThreadSafetyMode;

public final class WalletActivity extends ImmersiveActivity {
    public static final int $stable = 0;
    /**
     * Built only on first access. NONE mode does no locking, so it holds up only under
     * single-thread access.
     */
    public final Object lazyState = ComposeHelpers.createLazy(LazyThreadSafetyMode.NONE, new ActivityInitializer(this, 25));

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Null when the intent carries no "k_gift_card" extra, and it is passed on unchanged.
        String stringExtra = getIntent().getStringExtra("k_gift_card");
        ComponentActivityKt.setContent(this, null, app.dispatch2.WalletSectionsKt.walletContent(this, stringExtra));
    }
}
