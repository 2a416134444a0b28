/*
 * Shows the locked report list by giving setContent a cached composable from ComposeCache once the
 * immersive base activity has been created.
 */
package com.dormeren.app.ui.home.v2.lockedReport;

import android.os.Bundle;


import com.dormeren.app.base.ImmersiveActivity;

import style.ComposeCache;

public final class LockedReportListActivity extends ImmersiveActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposeCache.cache);
    }
}
