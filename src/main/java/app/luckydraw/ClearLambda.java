/*
 * Suspending block that calls clear(null) on the live room view model a single time and finishes
 * with Unit; it never suspends.
 */
package app.luckydraw;

import app.live.room.LiveRoomViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ClearLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveRoomViewModel viewModel;

    public ClearLambda(LiveRoomViewModel viewModel, Continuation completion) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearLambda(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh copy bound to the given completion and runs its body at once;
        // the body cannot suspend, so Unit is returned directly.
        ClearLambda clearLambda = (ClearLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        clearLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before clear is called.
        kotlin.ResultKt.throwOnFailure(result);
        viewModel.clear(null);
        return Unit.INSTANCE;
    }
}
