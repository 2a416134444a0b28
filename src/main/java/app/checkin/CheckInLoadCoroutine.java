/*
 * Runs as a suspend lambda whose only job is to start the view model's automatic check-in in the
 * view model's own scope and then finish at once. create and invoke let the coroutine machinery
 * make a fresh copy bound to the same view model and run it with Unit as the start value.
 */
package app.checkin;


import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

public final class CheckInLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final CheckInViewModel viewModel;

    public CheckInLoadCoroutine(CheckInViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new CheckInLoadCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInLoadCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingles = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(input);
        // Launching in viewModelScope ties the check-in to the view model's lifetime rather than
        // to the caller's scope. The lambda returns Unit without waiting, so the caller sees
        // completion before autoCheckIn has finished.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, cont) -> AutoCheckInCoroutineKt.autoCheckIn(this.viewModel, cont));
        return Unit.INSTANCE;
    }
}
