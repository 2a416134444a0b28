package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;

import c.h;

import com.dormeren.app.base.ImmersiveActivity;

import app.compose.ComposeOptions;

public final class ReportIssuesActivity extends ImmersiveActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen comes from a static content constant, with no intent extras read.
        h.a(this, ComposeOptions.CONTENT);
    }
}
