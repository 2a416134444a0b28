/*
 * Shows the reports list screen by setting ReportsComposables as the Compose content after the
 * base activity setup.
 */
package com.dormeren.app.ui.reports;

import android.os.Bundle;

import reportlist.ReportsComposables;

import androidx.activity.compose.ComponentActivityKt;

import com.dormeren.app.base.ImmersiveActivity;

public final class ReportsActivity extends ImmersiveActivity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentActivityKt.setContent(this, null, ReportsComposables.INSTANCE);
    }
}
