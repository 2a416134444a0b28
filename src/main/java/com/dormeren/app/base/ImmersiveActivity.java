package com.dormeren.app.base;

import android.os.Bundle;

import systembars.ServiceImpl;
import systembars.StatusBarStyle;
import systembars.BecomeHealerFormHolder;

import app.media2.AppVersion;

public class ImmersiveActivity extends BaseActivity {

    /**
     * Left empty so the ImmersionBar setup from BaseActivity does not override the styles applied
     * in onCreate.
     */
    @Override
    public void initStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bar styles must be applied before super.onCreate; before Android R the second style is
        // opaque black (-16777216 is 0xFF000000).
        if (AppVersion.isAndroidROrLater) {
            BecomeHealerFormHolder.applyBarStyles(this, new StatusBarStyle(0, 0, ServiceImpl.defaultStyle), new StatusBarStyle(0, 0, ServiceImpl.defaultStyle));
        } else {
            BecomeHealerFormHolder.applyBarStyles(this, new StatusBarStyle(0, 0, ServiceImpl.defaultStyle), new StatusBarStyle(-16777216, -16777216, ServiceImpl.defaultStyle));
        }
        super.onCreate(savedInstanceState);
    }
}
