package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;


import app.ui.callbacks.ComposeContentLambda;

import com.dormeren.app.base.BaseComposeActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class IssuesDetailsActivity extends BaseComposeActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is supplied entirely by the lambda; the activity holds no view model.
        ComposableLambdaImpl content = new ComposableLambdaImpl(1995994315, true, new ComposeContentLambda(this,29));
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) content);
    }
}
