package app.dispatch2;

import android.content.Context;

import app.core.ActivityLauncher;

import app.dispatch.ActivityUtilsKt;

/**
 * Launches ActivityLauncher from the activity behind the stored context, with a null second
 * argument, and returns at once.
 */
public final class AlertCoroutine extends g10.i_2 implements n10.n_2 {
    public final Context $context;

    public AlertCoroutine(Context context, e10.f_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final e10.f_2 create(Object value, e10.f_2 continuation) {
        return new AlertCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AlertCoroutine) create(p1, (e10.f_2) p2)).invokeSuspend(z00.t.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        f10.a_2 coroutineSuspended = f10.a_2.COROUTINE_SUSPENDED;
        w2.a_2.k($result);
        // The context has to resolve to an AppCompatActivity for the launch to find a host.
        ActivityLauncher.launch(ActivityUtilsKt.findAppCompatActivity(this.$context), null);
        return z00.t.a;
    }
}
