/*
 * Opens an edge-to-edge screen whose Compose content is a shared placeholder lambda.
 */
package com.dormeren.app.feat.aiChat;

import android.os.Bundle;

import com.dormeren.app.base.ImmersiveActivity;

import app.aichat.ui.PlaceholderLambdaHolder;

import androidx.activity.compose.ComponentActivityKt;

public final class AIChatActivity extends ImmersiveActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes a null parent composition context and casts the lambda to the Function2 shape
        // that setContent expects.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) PlaceholderLambdaHolder.placeholderLambda);
    }
}
