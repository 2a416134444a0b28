/*
 * Shows issue details in Compose, with the content built by IssueDetailsContent.of from this
 * activity.
 */
package com.dormeren.app.feat.reportIssues;

import android.os.Bundle;



import com.dormeren.app.base.BaseComposeActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.callbacks.IssueDetailsContent;

public final class IssuesDetailsActivity extends BaseComposeActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is built on each onCreate call, so a recreated activity builds it again from
        // the new instance.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, IssueDetailsContent.of(this));
    }
}
