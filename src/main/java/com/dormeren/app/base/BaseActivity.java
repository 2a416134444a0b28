package com.dormeren.app.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import dispatch.CallBindingBase;
import dispatch.RequestContinuation;

import live.LiveBroadcastViewModel;

import app.ui.compose2.ComposeHelpers;

import lazy.Lazy;
import lazy.ThreadSafetyMode;

/**
 * Portrait base activity that reacts to live-broadcast events from a shared view model.
 */
public abstract class BaseActivity extends IActivity {

    public static final int DEFAULT_FLAGS = 0;

    // lazily holds the LiveBroadcastViewModel
    public final Object viewModelLazy
            = ComposeHelpers.createLazy(ThreadSafetyMode.SYNCHRONIZED, new RequestContinuation(this, 0));

    public final Object sharedLazy
            = ComposeHelpers.createLazy(ThreadSafetyMode.SYNCHRONIZED, new RequestContinuation(this, 1));

    public final LiveBroadcastViewModel getViewModel() {
        return (LiveBroadcastViewModel) ((Lazy) viewModelLazy).getValue();
    }

    /**
     * Transparent status bar with light icons; subclasses override this to apply their own bar
     * styles.
     */
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(android.R.color.transparent).keyboardEnable(false).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass to portrait before the status bar is set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initStatusBar();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Observers attach in onPostCreate so subclass onCreate has already built the content they
        // may touch.
        getViewModel().inviteLive.observe(this, new CallBindingBase(this, 0));
        getViewModel().guestLive.observe(this, new CallBindingBase(this, 1));
        // Subclass observers are registered between the invite/guest observers and the
        // current-broadcast observer.
        observeViewModel(getViewModel());
        getViewModel().currentBroadcastLive.observe(this, new CallBindingBase(this, 2));
        super.onPostCreate(savedInstanceState);
    }
}
