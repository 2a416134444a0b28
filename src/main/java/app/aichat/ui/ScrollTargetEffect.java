/*
 * Coroutine body that applies the view model's pending scroll target to a LazyListState. It reads
 * scrollIndex, turns the last-item sentinel into the index of the final element of getItems(), and
 * requests a scroll to that item at offset zero. The no-target value leaves the list where it is.
 * The body finishes without suspending.
 */
package app.aichat.ui;

import aichat.AiChatViewModel;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ScrollTargetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AiChatViewModel holder;
    public final LazyListState pagerState;

    public ScrollTargetEffect(AiChatViewModel aiChatScreenViewModel, LazyListState layoutInfoProvider, Continuation continuation) {
        super(2, continuation);
        this.holder = aiChatScreenViewModel;
        this.pagerState = layoutInfoProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured references into a fresh instance bound to the new continuation, so
        // each run starts from its own state.
        return new ScrollTargetEffect(this.holder, this.pagerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given scope, runs its body directly, and returns Unit
        // whatever the body produced.
        ScrollTargetEffect scrollTargetEffect = (ScrollTargetEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scrollTargetEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, so no scroll is requested in
        // that case.
        ResultKt.throwOnFailure(obj);
        AiChatViewModel aiChatScreenViewModel = this.holder;
        // -2 scrolls to the last item, -1 means no scroll target
        if (aiChatScreenViewModel.getScrollIndex().getIntValue() == -2) {
            // Example: with five items, getLastIndex gives 4, so the list is asked to show item 4
            // at offset 0.
            this.pagerState.requestScrollToItem(CollectionsKt.getLastIndex(aiChatScreenViewModel.getItems()), 0);
        } else if (aiChatScreenViewModel.getScrollIndex().getIntValue() != -1) {
            // Any other value is used as the item index exactly as stored.
            this.pagerState.requestScrollToItem(aiChatScreenViewModel.getScrollIndex().getIntValue(), 0);
        }
        return Unit.INSTANCE;
    }
}
