package com.dormeren.app.ui.live;

import android.os.Bundle;

import c.h;

import app.ui.callbacks.ComposeContentLambda;

import com.dormeren.app.base.BaseActivity;

import n2.a_2;

/**
 * Content lambda is bound to this instance, unlike the screens that use shared static content.
 */
public final class SummaryOfEndedLiveActivity extends BaseActivity {

    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h.a(this, new a_2(-413437293, new ComposeContentLambda(this, 19), true));
    }
}
