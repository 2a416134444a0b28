/*
 * Shows the earnings screen by passing a shared, prebuilt composable lambda from
 * ComposeLambdaHolder to setContent once the immersive base activity has finished its own
 * creation.
 */
package com.dormeren.app.ui.earnings;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import com.dormeren.app.base.ImmersiveActivity;

import app.earnings.ComposeLambdaHolder;

public final class EarningsActivity extends ImmersiveActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposeLambdaHolder.lambda);
    }
}
