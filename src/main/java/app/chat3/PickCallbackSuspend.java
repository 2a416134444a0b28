/*
 * Coroutine body that hands a CollectiveMessage to onItem and then calls onDone. create rebuilds
 * it with the same callbacks and message, and invoke returns whatever invokeSuspend returns.
 */
package app.chat3;

import app.chat.message.CollectiveMessage;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PickCallbackSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onItem;
    public final CollectiveMessage item;
    public final Function0 onDone;

    public PickCallbackSuspend(Function1 function1, CollectiveMessage collectiveMessage, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.onItem = function1;
        this.item = collectiveMessage;
        this.onDone = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PickCallbackSuspend(this.onItem, this.item, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PickCallbackSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // onItem runs first; if it throws, onDone is not called and the exception propagates out
        // of the coroutine.
        this.onItem.invoke(this.item);
        // onDone takes no arguments and runs only after onItem has returned, with no suspension
        // between them.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
