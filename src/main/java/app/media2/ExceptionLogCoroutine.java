/*
 * Coroutine body that shows an error toast with a captured exception's message. create builds a
 * fresh copy for each start, and invoke runs that copy at once.
 */
package app.media2;

import kotlin.ResultKt;
import app.format.ToastUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ExceptionLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception exception;

    public ExceptionLogCoroutine(Exception exc, Continuation continuation) {
        super(2, continuation);
        this.exception = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance with separate coroutine state, while all of them share
        // the same exception.
        return new ExceptionLogCoroutine(this.exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ExceptionLogCoroutine coroutine = (ExceptionLogCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body is started with Unit and never suspends, so it finishes before invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure, so the toast appears only on a normal start.
        ResultKt.throwOnFailure(obj);
        // getMessage() may return null, and that value goes to the toast as is.
        ToastUtils.INSTANCE.showErrorToast(this.exception.getMessage());
        return Unit.INSTANCE;
    }
}
