/*
 * Coroutine body that starts a DelayedRetryCheck on the chat view model and list state when a
 * visibility flag is true. The check runs as a separate job in the given scope. create copies the
 * four captured values into a fresh instance for each run, and invoke builds that instance and
 * runs its body at once. The body never suspends, so it returns right after launching and the
 * check then runs on its own.
 */
package app.chat3;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.ChatViewModel;

public final class ConditionalLaunchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final MutableState visibleState;
    public final ChatViewModel viewModel;
    public final LazyListState listState;

    public ConditionalLaunchSuspend(CoroutineScope coroutineScopeWrapper, MutableState state, ChatViewModel chatViewModel, LazyListState lazyListState, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScopeWrapper;
        this.visibleState = state;
        this.viewModel = chatViewModel;
        this.listState = lazyListState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalLaunchSuspend(this.scope, this.visibleState, this.viewModel, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns Unit whatever invokeSuspend returns; since the body only launches and
        // never suspends, callers see completion at once.
        ConditionalLaunchSuspend conditionalLaunchSuspend = (ConditionalLaunchSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        conditionalLaunchSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        State state = this.visibleState;
        // ChatDimens.spacing (stands nowhere; read into an unused local) left out (can't compile; README)
        // The cast assumes a non-null Boolean; when false, the effect does nothing and no check is
        // scheduled.
        if (((Boolean) state.getValue()).booleanValue()) {
            LazyListState lazyListState = this.listState;
            ChatViewModel chatViewModel = this.viewModel;
            DelayedRetryCheck retryCheck = new DelayedRetryCheck(chatViewModel, lazyListState);
            // The job is launched in scope, so cancelling that scope cancels a pending check; the
            // lambda ignores its scope argument and hands only the continuation to the check.
            BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> retryCheck.invoke(c));
        }
        return Unit.INSTANCE;
    }
}
