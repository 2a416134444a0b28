/*
 * A suspend lambda that, each time it runs in a coroutine scope, calls b() once on the captured
 * session and then finishes without suspending.
 */
package app.alleria;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x2.o_2;

public final class CloseSessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final o_2 $session;

    public CloseSessionLambda(o_2 $session, Continuation $completion) {
        super(2, $completion);
        this.$session = $session;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped; only the session is carried into the new instance.
        return new CloseSessionLambda(this.$session, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object p1) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        return ((CloseSessionLambda) create((CoroutineScope) coroutineScope, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the session is touched.
        ResultKt.throwOnFailure($result);
        this.$session.b();
        return Unit.INSTANCE;
    }
}
