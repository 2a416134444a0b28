/*
 * Replaces the inherited ImmersionBar setup with edge-to-edge drawing, using auto styles with
 * color 0 for the status bar and #013C35 for the navigation bar. The method is final, so
 * subclasses keep this setup.
 */
package com.dormeren.app.base;

import android.graphics.Color;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

public class BaseComposeActivity extends BaseActivity {

    @Override
    public final void initStatusBar() {
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        int parseColor = Color.parseColor("#013C35");
        EdgeToEdge.enable(this, statusBarStyle, SystemBarStyle.auto(parseColor, parseColor));
    }
}
