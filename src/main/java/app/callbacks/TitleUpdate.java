/*
 * A coroutine body that writes a captured title string into a Compose MutableState, finishing in
 * one step without suspending. invoke passes the scope and continuation to create, which builds a
 * new instance capturing the same title and state, and then runs invokeSuspend on it.
 */
package app.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TitleUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $title;
    public final MutableState<String> $titleState;

    public TitleUpdate(String str, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$title = str;
        this.$titleState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TitleUpdate(this.$title, this.$titleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((TitleUpdate) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so the state is written only on a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        // Writing through the state object rather than a plain field lets composables that read
        // titleState recompose with the new title.
        this.$titleState.setValue(this.$title);
        return Unit.INSTANCE;
    }
}
