package app.checkin;

import x10.c0_2;

import x10.CoroutineScope;

import z00.Unit;

import app.compose.util.TarotScreensKt;

/**
 * Coroutine that starts AutoCheckInCoroutine in the view model scope and returns at once without
 * waiting for it.
 */
public final class CheckInLoadCoroutine extends g10.SuspendLambda implements n10.Function2 {

    public final CheckInViewModel viewModel;

    public CheckInLoadCoroutine(CheckInViewModel viewModel, e10.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final e10.Continuation create(Object value, e10.Continuation completion) {
        return new CheckInLoadCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInLoadCoroutine) create((CoroutineScope) obj, (e10.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        f10.CoroutineSingletons coroutineSingles = f10.CoroutineSingletons.COROUTINE_SUSPENDED;
        TarotScreensKt.throwOnFailure(input);
        // Passing 3 as the mask keeps the default context and start mode for the two null
        // arguments.
        c0_2.x(this.viewModel.getViewModelScope(), null, null, new AutoCheckInCoroutine(this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
