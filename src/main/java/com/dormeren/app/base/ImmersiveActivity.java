/*
 * Turns on edge-to-edge drawing before BaseActivity.onCreate runs, and empties initStatusBar so
 * the ImmersionBar setup never replaces it.
 */
package com.dormeren.app.base;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import app.media2.AppVersion;

public class ImmersiveActivity extends BaseActivity {

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android R or later passes color 0 for both bars; older versions pass -16777216 for both
        // navigation bar scrims.
        if (AppVersion.isAndroidROrLater) {
            EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
        } else {
            EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(-16777216, -16777216));
        }
        super.onCreate(savedInstanceState);
    }
}
