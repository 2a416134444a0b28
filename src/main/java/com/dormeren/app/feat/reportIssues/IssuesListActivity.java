package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;

import c.h;

import com.dormeren.app.base.BaseComposeActivity;

import app.compose.ComposeOptionsPair;

public final class IssuesListActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen comes from a shared content constant.
        h.a(this, ComposeOptionsPair.CONTENT);
    }
}
