package app.aichat.ui;

import aichat.AiChatViewModel;

import app.screen.ProgressSink;

import kotlin.ResultKt;

import collections.ListUtils;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import scope.CoroutineScope;

import core.Unit;

/**
 * Applies the view model's scroll target to the pager once per launch; create gives each launch
 * its own copy holding the same view model and pager.
 */
public final class ScrollTargetEffect extends ContinuationImpl implements Function2 {
    public final AiChatViewModel holder;
    public final ProgressSink pagerState;

    public ScrollTargetEffect(AiChatViewModel aiChatScreenViewModel, ProgressSink layoutInfoProvider, Continuation2 continuation2) {
        super(2, continuation2);
        this.holder = aiChatScreenViewModel;
        this.pagerState = layoutInfoProvider;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ScrollTargetEffect(this.holder, this.pagerState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        ScrollTargetEffect scrollTargetEffect = (ScrollTargetEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        scrollTargetEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AiChatViewModel aiChatScreenViewModel = this.holder;
        // -2 scrolls to the last item, -1 means no scroll target
        if (aiChatScreenViewModel.scrollIndex.getIntValue() == -2) {
            ProgressSink.setProgress(this.pagerState, ListUtils.getLastIndex(aiChatScreenViewModel.items));
        } else if (aiChatScreenViewModel.scrollIndex.getIntValue() != -1) {
            ProgressSink.setProgress(this.pagerState, aiChatScreenViewModel.scrollIndex.getIntValue());
        }
        return Unit.INSTANCE;
    }
}
