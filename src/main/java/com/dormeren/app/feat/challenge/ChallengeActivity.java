/*
 * Builds a Compose challenge screen in code on a portrait BaseActivity and logs the medal id it
 * was started with. The content comes from challengeContent and is drawn over the bg_main
 * drawable.
 */
package com.dormeren.app.feat.challenge;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;

import com.dormeren.app.R;
import com.dormeren.app.base.BaseActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.challenge.ui.StringUtils;

import logging.Logger2;

import app.lambda.ProviderLambda;

import app.ui.compose2.ComposeHelpers;


import kotlin.LazyThreadSafetyMode;

public final class ChallengeActivity extends BaseActivity {

    public static final int ZERO_VALUE = 0;

    /**
     * Not created until first read; NONE mode skips locking, so it must be read from a single
     * thread.
     */
    public final Object medalLazy
            = ComposeHelpers.createLazy(LazyThreadSafetyMode.NONE, new ProviderLambda(this, 15));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the keyMedalId extra is missing; here it is only logged.
        String medalId = getIntent().getStringExtra("keyMedalId");
        Logger2.log(StringUtils.concat("medalId==", medalId));
        // The view gets its content and background before setContentView attaches it.
        ComposeView composeView = new ComposeView(this);
        composeView.setContent(app.challenge.ui.ChallengeNavHostKt.challengeContent(this));
        composeView.setBackgroundResource(R.drawable.bg_main);
        setContentView(composeView);
    }
}
