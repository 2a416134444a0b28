/*
 * Shows the onboarding Compose content in an activity that extends AppCompatActivity directly.
 */
package com.dormeren.app.feat.onboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import onboarding.OnboardingContent;

public final class OnboardingActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) OnboardingContent.CONTENT);
        // Sets up the status and navigation bars for this activity with ImmersionBar once the
        // content has been set.
        ImmersionBar.with(this).init();
    }
}
