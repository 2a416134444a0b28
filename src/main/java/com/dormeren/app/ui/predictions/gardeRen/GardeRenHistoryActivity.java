package com.dormeren.app.ui.predictions.gardeRen;

import android.os.Bundle;

import systembars.BarStyle;
import systembars.BecomeHealerFormHolder;
import systembars.ServiceImpl;

import compose.ContentSetter;

import com.dormeren.app.base.ImmersiveActivity;

import garderen.GardeRenHistoryComposables;

/**
 * Overrides the status bar setup with two identical bar styles sharing one service instance.
 */
public final class GardeRenHistoryActivity extends ImmersiveActivity {
    @Override // com.dormeren.app.base.ImmersiveActivity
    public final void initStatusBar() {
        ServiceImpl service = ServiceImpl.INSTANCE;
        BecomeHealerFormHolder.configure(this, new BarStyle(0, 0, service), new BarStyle(0, 0, service));
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content comes entirely from a single composable instance.
        ContentSetter.setContent(this, GardeRenHistoryComposables.INSTANCE);
    }
}
