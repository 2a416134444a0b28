package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;



import com.dormeren.app.base.BaseComposeActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class IssuesDetailsActivity extends BaseComposeActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is supplied entirely by the lambda; the activity holds no view model.
        // content: app/ui/callbacks/ComposeContentLambda kind 29 (decompiled Compose body) left out (can't compile; README)
    }
}
