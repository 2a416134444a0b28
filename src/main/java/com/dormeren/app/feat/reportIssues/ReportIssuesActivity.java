/*
 * Sets ComposeOptions.options, cast to a two-argument Compose function, as the content of this
 * immersive activity after the base onCreate runs.
 */
package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;

import com.dormeren.app.base.ImmersiveActivity;

import app.compose.ComposeOptions;

public final class ReportIssuesActivity extends ImmersiveActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposeOptions.options);
    }
}
