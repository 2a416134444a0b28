/*
 * Coroutine body that prunes the shared order map in ChatReportOrderCache, dropping every entry
 * whose file status is negative or exactly 1. invoke builds a fresh instance through create and
 * runs invokeSuspend once with Unit. Nothing in the body suspends, so the whole sweep finishes
 * inside that single call.
 */
package app.chat.order;

import com.dormeren.app.ui.order.entity.ChatReportOrder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ChatReportOrderCleanup extends SuspendLambda implements Function2<Object, Object, Object> {

    public ChatReportOrderCleanup(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatReportOrderCleanup(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChatReportOrderCleanup create = (ChatReportOrderCleanup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterator it = ChatReportOrderCache.orders.entrySet().iterator();
        while (it.hasNext()) {
            float fileStatus = ((ChatReportOrder) ((Map.Entry) it.next()).getValue()).getFileStatus();
            // Entries are removed through the iterator, not the map, so the walk does not throw
            // ConcurrentModificationException. For example, a status of 0.5 stays, while -1 or 1.0
            // is removed.
            if (fileStatus < 0.0f || fileStatus == 1.0f) {
                it.remove();
            }
        }
        return Unit.INSTANCE;
    }
}
