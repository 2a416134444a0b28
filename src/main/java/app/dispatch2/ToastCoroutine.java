package app.dispatch2;

import android.content.Context;

import app.checkin.CheckInComposables2;

import app.dispatch.ActivityUtilsKt;

/**
 * Opens the check-in dialog for the activity behind the stored context; it never suspends.
 */
public final class ToastCoroutine extends g10.i_2 implements n10.n_2 {
    public final Context $context;

    public ToastCoroutine(Context context, e10.f_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final e10.f_2 create(Object value, e10.f_2 continuation) {
        return new ToastCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ToastCoroutine) create(p1, (e10.f_2) p2)).invokeSuspend(z00.t.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        f10.a_2 coroutineSuspended = f10.a_2.COROUTINE_SUSPENDED;
        w2.a_2.k($result);
        // The context must lead to an AppCompatActivity; 2 is passed through to showCheckInDialog
        // as given.
        CheckInComposables2.showCheckInDialog(ActivityUtilsKt.findAppCompatActivity(this.$context), 2);
        return z00.t.a;
    }
}
