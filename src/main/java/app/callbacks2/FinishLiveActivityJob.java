/*
 * Coroutine body launched with a MainActivity. It first calls leaveCurrentLive on the activity's
 * view model, then checks which screen App reports as current. create rebinds the activity to a
 * new completion, and invoke runs the copy at once. There is no suspension point, so both steps
 * happen in a single pass.
 */
package app.callbacks2;

import android.app.Activity;

import com.dormeren.app.App;
import com.dormeren.app.ui.home.MainActivity;
import com.dormeren.app.ui.live.BaseLiveActivity;

import java.lang.ref.Reference;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that leaves the current live and closes the front live screen if one is open.
 */
public final class FinishLiveActivityJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public FinishLiveActivityJob(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FinishLiveActivityJob(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FinishLiveActivityJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Activity activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);


        int defaultTab = MainActivity.DEFAULT_TAB;
        // The live is left first (channels and room state), as BaseLiveActivity.exitLive does, then its screen goes away.
        this.activity.getViewModel().leaveCurrentLive();

        // The reference may be null or already cleared, or the screen may not be a
        // BaseLiveActivity. In each of these cases nothing is finished, although the live has
        // still been left above.
        Reference ref = App.Companion.getCurrentActivity();
        if (ref != null && (activity = (Activity) ref.get()) != null && (activity instanceof BaseLiveActivity)) {
            ((BaseLiveActivity) activity).finish();
        }


        return Unit.INSTANCE;
    }
}
