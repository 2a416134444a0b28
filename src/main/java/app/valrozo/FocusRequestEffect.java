package app.valrozo;

import kotlin.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import scope.CoroutineScope;

import focus.FocusRequester;

import core.Unit;

/**
 * Requests focus once per launch; create gives each launch its own copy holding the same
 * requester.
 */
public final class FocusRequestEffect extends ContinuationImpl implements Function2 {
    public final FocusRequester focusRequester;

    public FocusRequestEffect(FocusRequester focusRequester2, Continuation2 continuation2) {
        super(2, continuation2);
        this.focusRequester = focusRequester2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new FocusRequestEffect(this.focusRequester, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        FocusRequestEffect focusRequestEffect = (FocusRequestEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        focusRequestEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result check comes first, so the focus call runs only after it.
        ResultKt.throwOnFailure(obj);
        ((androidx.compose.ui.focus.b_2) this.focusRequester).b(8, true, true);
        return Unit.INSTANCE;
    }
}
