/*
 * Coroutine body that asks a FocusRequester for focus once, then returns without suspending.
 * create rebinds the same requester to a new continuation, and invoke runs that copy at once and
 * returns Unit.
 */
package app.valrozo;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

public final class FocusRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester focusRequester;

    public FocusRequestEffect(FocusRequester focusRequester2, Continuation continuation2) {
        super(2, continuation2);
        this.focusRequester = focusRequester2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FocusRequestEffect(this.focusRequester, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a separate instance that shares the same FocusRequester.
        FocusRequestEffect focusRequestEffect = (FocusRequestEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        focusRequestEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resume the exception is rethrown and no focus request is made.
        ResultKt.throwOnFailure(obj);
        // Focus is requested only when this body runs, so the requester must already be attached
        // to a node by then.
        this.focusRequester.requestFocus();
        return Unit.INSTANCE;
    }
}
