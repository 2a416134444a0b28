/*
 * Logs a re-login request and launches ReLoginJob in the activity's lifecycle scope with default
 * start. The job is therefore cancelled when that lifecycle is destroyed.
 */
package app.callbacks2;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dormeren.app.ui.home.MainActivity;

import logging.Logger2;

public final class ReLoginHandler {

    public final MainActivity activity;

    public ReLoginHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void reLogin() {
        Logger2.INSTANCE.log("shouldReLogin by rtm");
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReLoginJob(this.activity, null));
    }
}
