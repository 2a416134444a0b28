package com.dormeren.app.base;

import android.graphics.Color;

import systembars.ServiceImpl;
import systembars.StatusBarStyle;
import systembars.BecomeHealerFormHolder;

public class BaseComposeActivity extends BaseActivity {

    @Override
    public final void initStatusBar() {
        // The first style has zero colors; the second uses the dark green colour, set once and
        // passed twice.
        StatusBarStyle statusBarStyle = new StatusBarStyle(0, 0, ServiceImpl.defaultStyle);
        int parseColor = Color.parseColor("#013C35");
        BecomeHealerFormHolder.applyBarStyles(this, statusBarStyle, new StatusBarStyle(parseColor, parseColor, ServiceImpl.defaultStyle));
    }
}
