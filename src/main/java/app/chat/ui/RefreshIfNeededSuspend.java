/*
 * Decides whether the conversation list needs a reload and acts on it in one pass that never
 * suspends. It reads two read-only boolean states, then either reloads through
 * RefreshConversations in the view model's scope or turns off a loading flag that is still set.
 * create builds a fresh copy with the same view model and states for each run, and invoke runs
 * that copy at once with Unit.
 */
package app.chat.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import app.conversation.ConversationListViewModel;
import app.conversation.RefreshConversations;

import app.ui.common.ComposerHelper;

import continuations.Continuation;

import coroutineimpl.SuspendLambda;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lang.Unit;

import logging.Logger;
import logging.Logger2;

import runtime.ReadOnlyState;

import snapshot.BroadcastList;

public final class RefreshIfNeededSuspend extends SuspendLambda
        implements Function2 {

    public final ConversationListViewModel viewModel;
    public final ReadOnlyState activeState;
    public final ReadOnlyState suppressedState;

    public RefreshIfNeededSuspend(
            ConversationListViewModel viewModel, ReadOnlyState activeState, ReadOnlyState suppressedState,
            Continuation continuation
    ) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activeState = activeState;
        this.suppressedState = suppressedState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RefreshIfNeededSuspend created = new RefreshIfNeededSuspend(
                this.viewModel, this.activeState, this.suppressedState, continuation
        );
        return created;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshIfNeededSuspend lambda = (RefreshIfNeededSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Runs only when activeState is true and suppressedState is false; for example, active
        // true with suppressed true returns at once.
        if (!((Boolean) this.activeState.getValue()).booleanValue() || ((Boolean) this.suppressedState.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        } else {
            ConversationListViewModel model = this.viewModel;
            Logger logger = Logger2.DEFAULT;
            BroadcastList items = model.items;
            // The item count is logged on every pass that gets past the guard, before either
            // branch runs.
            logger.log(ComposerHelper.joinNumber(items.size(), "ignoreWhenNotEmpty=true .. size="));
            if (!items.isEmpty()) {
                // A non-empty list needs no reload, so the only work left is turning off a loading
                // flag that is still set.
                if (((Boolean) model.loadingState.getValue()).booleanValue()) {
                    model.setLoading(false);
                }
            } else {
                // The launch uses viewModelScope, so the reload is tied to the view model's
                // lifetime rather than to this coroutine.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new RefreshConversations(model, null), 3);
            }
            return Unit.INSTANCE;
        }
    }
}
