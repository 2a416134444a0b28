/*
 * Shows the history screen in Compose with edge-to-edge system bars instead of ImmersiveActivity's
 * own status bar setup.
 */
package com.dormeren.app.ui.predictions.gardeRen;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.dormeren.app.base.ImmersiveActivity;

import garderen.GardeRenHistoryComposables;

public final class GardeRenHistoryActivity extends ImmersiveActivity {
    @Override // com.dormeren.app.base.ImmersiveActivity
    public final void initStatusBar() {
        // Overrides the base status bar handling. SystemBarStyle.auto with zero for both scrims
        // makes the status and navigation bars transparent in light and dark mode.
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, GardeRenHistoryComposables.content);
    }
}
