/*
 * Starts the notification screen's loading as a coroutine body that never suspends. It launches a
 * refresh of the list view model in that view model's own scope, then hands the notification view
 * model a sync request through launchRequest. create rebuilds the lambda with the same two view
 * models for each new continuation, and invoke chains create into invokeSuspend, so a caller only
 * needs invoke.
 */
package app.compose.callback;

import androidx.lifecycle.ViewModelKt;

import app.notification.NotificationListViewModel;
import app.notification.NotificationViewModel;
import app.notification.NotificationSync;
import app.notification.RefreshNotifications;
import app.notification.UnreadBadgeUpdater;

import app.base.BaseViewModel;

import async.CoroutineLauncher;
import async.CoroutineScope;

import kotlin.ResultKt;

import core.Unit;

import continuations.SuspendLambda;

import functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

public final class InitializeCoroutine extends SuspendLambda implements Function2 {
    public final NotificationViewModel $state;
    public final NotificationListViewModel $viewModel;

    public InitializeCoroutine(NotificationListViewModel notificationListViewModel, NotificationViewModel notificationViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.$viewModel = notificationListViewModel;
        this.$state = notificationViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        return new InitializeCoroutine(this.$viewModel, this.$state, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((InitializeCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before either job is started.
        ResultKt.throwOnFailure(result);
        NotificationListViewModel notificationListViewModel = this.$viewModel;
        // The refresh is launched in the list view model's scope rather than awaited, so this body
        // returns Unit while the refresh may still be running.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(notificationListViewModel), null, null, new RefreshNotifications(notificationListViewModel, null), 3);
        NotificationViewModel notificationViewModel = this.$state;
        // The sync request and the UnreadBadgeUpdater are both built over the same
        // NotificationViewModel that launchRequest receives.
        BaseViewModel.launchRequest(notificationViewModel, new NotificationSync(notificationViewModel, null, true, null), new UnreadBadgeUpdater(notificationViewModel, 0), 4);
        return Unit.INSTANCE;
    }
}
