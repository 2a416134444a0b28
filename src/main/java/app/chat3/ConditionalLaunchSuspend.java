package app.chat3;

import continuation.Continuation2;
import core.Unit;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.ContinuationImpl;
import lazylist.LazyListState;
import runtime.MutableState;
import runtime.State;
import scopes.CoroutineScopeWrapper;
import kotlin.ResultKt;
import suspension.CoroutineSingletons;
import ui.ChatViewModel;

/**
 * Effect body that starts a DelayedRetryCheck only while visibleState is true.
 */
public final class ConditionalLaunchSuspend extends ContinuationImpl implements Function2 {
    public final CoroutineScopeWrapper scope;
    public final MutableState visibleState;
    public final ChatViewModel viewModel;
    public final LazyListState listState;

    public ConditionalLaunchSuspend(CoroutineScopeWrapper coroutineScopeWrapper, MutableState state, ChatViewModel chatViewModel, LazyListState lazyListState, Continuation2 continuation) {
        super(2, continuation);
        this.scope = coroutineScopeWrapper;
        this.visibleState = state;
        this.viewModel = chatViewModel;
        this.listState = lazyListState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ConditionalLaunchSuspend(this.scope, this.visibleState, this.viewModel, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalLaunchSuspend conditionalLaunchSuspend = (ConditionalLaunchSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        conditionalLaunchSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        State state = this.visibleState;
        float spacing = ChatDimens.spacing;
        // The cast assumes a non-null Boolean; when false, the effect does nothing and no check is
        // scheduled.
        if (((Boolean) state.getValue()).booleanValue()) {
            LazyListState lazyListState = this.listState;
            ChatViewModel chatViewModel = this.viewModel;
            DelayedRetryCheck retryCheck = new DelayedRetryCheck(chatViewModel, lazyListState, null);
            // Launched on the wrapped scope instead of awaited here, so this effect returns at
            // once and the check runs separately.
            CoroutineLauncher.launch(this.scope, null, null, retryCheck, 3);
        }
        return Unit.INSTANCE;
    }
}
