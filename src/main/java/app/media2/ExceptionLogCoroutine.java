package app.media2;

import app.compose.util.TarotScreensKt;
import app.format.ToastUtils;

import e10.f_2;

import g10.i_2;

import n10.n_2;

import z00.t;

/**
 * Two-argument coroutine that shows the exception's message as an error toast.
 */
public final class ExceptionLogCoroutine extends i_2 implements n_2 {
    public final Exception exception;

    public ExceptionLogCoroutine(Exception exc, f_2 continuation) {
        super(2, continuation);
        this.exception = exc;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new ExceptionLogCoroutine(this.exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body right away on a new instance and returns Unit; it never suspends.
        ExceptionLogCoroutine coroutine = (ExceptionLogCoroutine) create(scope, (f_2) continuation);
        t unit = t.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any toast is shown.
        TarotScreensKt.throwOnFailure(obj);
        // The message may be null for exceptions built without one.
        ToastUtils.showErrorToast(this.exception.getMessage());
        return t.a;
    }
}
