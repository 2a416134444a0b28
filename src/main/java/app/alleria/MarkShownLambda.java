/*
 * A suspend lambda that, when run, sets a captured Compose boolean state to true if it is still
 * false. Nothing here sets it back, so once set it stays true through any number of runs.
 */
package app.alleria;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkShownLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $hasAskedOnce;

    public MarkShownLambda(MutableState $hasAskedOnce, Continuation $completion) {
        super(2, $completion);
        this.$hasAskedOnce = $hasAskedOnce;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each new instance wraps the same state object, so every run reads and writes one shared
        // flag.
        return new MarkShownLambda(this.$hasAskedOnce, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object p1) {
        return ((MarkShownLambda) create((CoroutineScope) coroutineScope, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        MutableState mutableState = this.$hasAskedOnce;
        // The state must hold a non-null Boolean, or unboxing throws. When the value is already
        // true, setValue is not called, so no new write reaches the state.
        if (!(Boolean) mutableState.getValue()) {
            mutableState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
