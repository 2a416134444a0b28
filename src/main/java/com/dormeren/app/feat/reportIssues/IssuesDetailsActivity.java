package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;

import c.h;

import app.ui.callbacks.ComposeContentLambda;

import com.dormeren.app.base.BaseComposeActivity;

import n2.a_2;

public final class IssuesDetailsActivity extends BaseComposeActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is supplied entirely by the lambda; the activity holds no view model.
        a_2 content = new a_2(1995994315, new ComposeContentLambda(this,29), true);
        h.a(this, content);
    }
}
