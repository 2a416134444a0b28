package com.dormeren.app.feat.aiChat;

import android.os.Bundle;

import com.dormeren.app.base.ImmersiveActivity;

import app.aichat.ui.PlaceholderLambdaHolder;

import compose.ComposeSetup;

public final class AIChatActivity extends ImmersiveActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen content is a fixed composable with no intent arguments.
        ComposeSetup.setContent(this, PlaceholderLambdaHolder.content);
    }
}
