/*
 * Locks screens to portrait, sets up the status bar through an overridable hook, and subscribes to
 * the live-broadcast streams of a lazily built view model. onPostCreate wires the invite and guest
 * observers, then the observeViewModel hook, then the current-broadcast observer, and only then
 * runs super. navigateToLive opens a room screen chosen by the broadcast's live type.
 */
package com.dormeren.app.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import app.dispatch.LiveInviteObserver;
import dispatch.RequestContinuation;

import live.LiveBroadcastViewModel;

import com.dormeren.app.ui.live.entity.Broadcast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class BaseActivity extends IActivity {

    public static final int DEFAULT_FLAGS = 0;

    // lazily holds the LiveBroadcastViewModel
    public final Object viewModelLazy
            = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RequestContinuation(this, 0));

    /**
     * A second lazy value built by the same initializer class with selector 1; SYNCHRONIZED mode
     * runs the initializer at most once, even across threads.
     */
    public final Object sharedLazy
            = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RequestContinuation(this, 1));

    /**
     * The first call builds the view model; later calls return that same instance.
     */
    public final LiveBroadcastViewModel getViewModel() {
        return (LiveBroadcastViewModel) ((Lazy) viewModelLazy).getValue();
    }

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(android.R.color.transparent).keyboardEnable(false).init();
    }

    /** Opens the broadcast the live view model has joined; live screens override this to rejoin in place. */
    public void navigateToLive(Broadcast broadcast) {
        // A one-on-one session and a radio live have their own room screens; other lives open in the video room.
        String room = broadcast.getLiveType() == app.live3.OneOnOneType.ONE_ON_ONE.code ? "oneOnOneLive.OneOnOneActivity"
            : app.livetype.LiveTypesKt.liveTypeOf(broadcast.getLiveType()) == app.live3.RadioLiveType.RADIO_LIVE ? "radioLive.RadioLiveActivity" : "videoLive.VideoLiveActivity";
        // The room suffix is appended to the package name, so a radio live starts
        // com.dormeren.app.ui.live.radioLive.RadioLiveActivity.
        startActivity(new android.content.Intent().setClassName(this, "com.dormeren.app.ui.live." + room));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before initStatusBar runs, and subclasses such as ImmersiveActivity
        // override that method.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initStatusBar();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each observer gets this activity as its lifecycle owner, so updates stop once the
        // activity is destroyed.
        getViewModel().inviteLive.observe(this, new LiveInviteObserver(this, 0));
        getViewModel().guestLive.observe(this, new LiveInviteObserver(this, 1));
        observeViewModel(getViewModel());
        getViewModel().currentBroadcastLive.observe(this, new LiveInviteObserver(this, 2));
        super.onPostCreate(savedInstanceState);
    }
}
