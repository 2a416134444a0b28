/*
 * A no-argument callback for the notification list, chosen by mode. Mode 0 marks the list as
 * refreshing and launches refresh in the view model's scope. Any other mode launches loadMore,
 * guarded by the loadingMore flag, so calls made while a page load is pending start nothing. This
 * callback sets both flags but never resets either.
 */
package app.compose.callback;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.notification.NotificationListViewModel;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final NotificationListViewModel viewModel;

    public ViewModelAction(NotificationListViewModel notificationListViewModel, int mode) {
        this.mode = mode;
        this.viewModel = notificationListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                NotificationListViewModel notificationListViewModel = this.viewModel;
                // Unlike loading more, refresh has no guard: each call sets refreshing again and
                // launches another refresh coroutine, even if one is already running.
                notificationListViewModel.refreshing.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(notificationListViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> notificationListViewModel.refresh(cont));
                return Unit.INSTANCE;
            default:
                NotificationListViewModel listViewModel = this.viewModel;
                MutableState<Boolean> loadingMore = listViewModel.loadingMore;
                // only start loading the next page when none is in progress
                if (!(Boolean) loadingMore.getValue()) {
                    // The flag is set before the launch, so a second call arriving before the
                    // coroutine runs already fails the check.
                    loadingMore.setValue(Boolean.TRUE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> listViewModel.loadMore(cont));
                }
                return Unit.INSTANCE;
        }
    }
}
