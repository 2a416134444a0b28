package com.dormeren.app.ui.live;

import android.os.Bundle;


import app.ui.callbacks.ComposeContentLambda;

import com.dormeren.app.base.BaseActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Content lambda is bound to this instance, unlike the screens that use shared static content.
 */
public final class SummaryOfEndedLiveActivity extends BaseActivity {

    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-413437293, true, new ComposeContentLambda(this, 19)));
    }
}
