/*
 * Shows the issue list screen by setting IssueListScreens.CONTENT as the Compose content after the
 * base onCreate runs.
 */
package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;

import com.dormeren.app.base.BaseComposeActivity;

import app.issuelist.IssueListScreens;

public final class IssuesListActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, IssueListScreens.CONTENT);
    }
}
