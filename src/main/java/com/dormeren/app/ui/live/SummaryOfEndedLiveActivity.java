/*
 * Shows the ended-live summary by passing the composable returned by LiveComposables.content for
 * this activity to setContent.
 */
package com.dormeren.app.ui.live;

import android.os.Bundle;



import com.dormeren.app.base.BaseActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SummaryOfEndedLiveActivity extends BaseActivity {

    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, live.LiveComposables.content(this));
    }
}
