package com.dormeren.app.feat.addressManager;

import app.ui.callbacks.ComposeContentLambda;

import android.os.Bundle;

import compose.ComposeSetup;

import com.dormeren.app.base.ImmersiveActivity;

import composition.ComposableLambda;

public final class AddressManagerActivity extends ImmersiveActivity {

    /**
     * True when opened with extra "keyPick" so an address is picked; false when the extra is
     * absent.
     */
    public boolean pickMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the immersive bar styles are applied before content is set.
        super.onCreate(savedInstanceState);
        this.pickMode = getIntent().getBooleanExtra("keyPick", false);
        ComposeSetup.setContent(this, new ComposableLambda(-1485699100, new ComposeContentLambda(this, 9), true));
    }
}
