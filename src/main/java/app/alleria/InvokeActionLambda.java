/*
 * A suspend lambda that runs a captured no-argument action inside the coroutine that starts it,
 * then finishes without suspending.
 */
package app.alleria;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;

    public InvokeActionLambda(Function0 $action, Continuation $completion) {
        super(2, $completion);
        this.$action = $action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance that holds the same action; the scope argument is not kept.
        return new InvokeActionLambda(this.$action, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object p1) {
        return ((InvokeActionLambda) create((CoroutineScope) coroutineScope, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the action is invoked.
        ResultKt.throwOnFailure($result);
        // The action's return value is thrown away; any exception it throws reaches the coroutine
        // that runs this lambda.
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
