package app.chat3;

import app.chat.message.CollectiveMessage;
import continuation.Continuation2;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lambdas.ContinuationImpl;
import kotlin.ResultKt;
import suspension.CoroutineSingletons;

/**
 * Coroutine body that hands the captured item to onItem and then runs onDone, both on the scope it
 * is started in, with no suspension point.
 */
public final class PickCallbackSuspend extends ContinuationImpl implements Function2 {
    public final Function1 onItem;
    public final CollectiveMessage item;
    public final Function0 onDone;

    public PickCallbackSuspend(Function1 function1, CollectiveMessage collectiveMessage, Function0 function0, Continuation2 continuation) {
        super(2, continuation);
        this.onItem = function1;
        this.item = collectiveMessage;
        this.onDone = function0;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new PickCallbackSuspend(this.onItem, this.item, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PickCallbackSuspend) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so neither callback runs after a failure.
        ResultKt.throwOnFailure(obj);
        // onItem must run before onDone, which may close the sheet that supplied the item.
        this.onItem.invoke(this.item);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
