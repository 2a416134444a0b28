/*
 * Base for live-room fragments with view binding. It declares two lazily built LiveRoomViewModel
 * instances, each with its own activity lookup passed to a SwitchableLambda initializer, which
 * runs on the first call to getRoomState or getUserState. exitLive forwards to the host activity
 * only when that host is a BaseLiveActivity.
 */
package com.dormeren.app.ui.live;

import androidx.fragment.app.FragmentActivity;

import app.binding.holder.RootProvider;

import com.dormeren.app.base.BaseBindingFragment;

import live.LiveBroadcastViewModel;
import app.live.room.LiveRoomViewModel;

import app.live2.ActivityLookupLambda;

import app.compose.text.SwitchableLambda;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class BaseLiveFragment<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T> {
    public final Object roomStateLazy;
    public final Object userStateLazy;

    public BaseLiveFragment() {
        ActivityLookupLambda activityProvider = new ActivityLookupLambda(this);
        // NONE means no locking, so the two getters should only be called from the main thread.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.roomStateLazy = LazyKt.lazy(lazyMode, new SwitchableLambda(this, activityProvider, 13));
        ActivityLookupLambda activityProvider2 = new ActivityLookupLambda(this);
        this.userStateLazy = LazyKt.lazy(lazyMode, new SwitchableLambda(this, activityProvider2, 14));
    }

    public final void exitLive() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // exitLive must be called while the fragment has a host.
        FragmentActivity activity = requireActivity();
        BaseLiveActivity baseLiveActivity = null;
        if (activity instanceof BaseLiveActivity) {
            baseLiveActivity = (BaseLiveActivity) activity;
        }
        // When the host is some other activity, nothing happens.
        if (baseLiveActivity != null) {
            baseLiveActivity.exitLive();
        }
    }

    public final LiveRoomViewModel getUserState() {
        return (LiveRoomViewModel) ((Lazy) this.userStateLazy).getValue();
    }

    public final LiveRoomViewModel getRoomState() {
        return (LiveRoomViewModel) ((Lazy) this.roomStateLazy).getValue();
    }
}
