package app.callbacks2;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dormeren.app.ui.home.MainActivity;

import logging.Logger2;

public final class ReLoginHandler {

    public final MainActivity activity;

    public ReLoginHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the re-login job in the activity's lifecycle scope, so the job is cancelled when the
     * activity is destroyed.
     */
    public final void reLogin() {
        Logger2.INSTANCE.log("shouldReLogin by rtm");
        // The trailing 3 is a mask saying the two nulls are left to their defaults.
        x10.c0_2.x(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new ReLoginJob(this.activity, null), 3);
    }
}
