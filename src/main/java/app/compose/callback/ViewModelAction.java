package app.compose.callback;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.notification.LoadMoreNotifications;
import app.notification.NotificationListViewModel;
import app.notification.RefreshNotifications;

import async.CoroutineLauncher;

import functions.Function0;

import core.Unit;

/**
 * Pull-to-refresh action (mode 0) or load-more action (any other mode) for the notification list.
 */
public final class ViewModelAction implements Function0 {
    public final int mode;
    public final NotificationListViewModel viewModel;

    public ViewModelAction(NotificationListViewModel notificationListViewModel, int mode) {
        this.mode = mode;
        this.viewModel = notificationListViewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                NotificationListViewModel notificationListViewModel = this.viewModel;
                // Set before launching, so the refresh indicator shows right away, even before the
                // coroutine starts.
                notificationListViewModel.refreshing.setValue(Boolean.TRUE);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(notificationListViewModel), null, null, new RefreshNotifications(notificationListViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                NotificationListViewModel listViewModel = this.viewModel;
                MutableState<Boolean> loadingMore = listViewModel.loadingMore;
                // only start loading the next page when none is in progress
                if (!(Boolean) loadingMore.getValue()) {
                    // Set to true before launching so that a second call arriving during the load
                    // is ignored. The flag must be cleared by LoadMoreNotifications, or loading
                    // stops for good.
                    loadingMore.setValue(Boolean.TRUE);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(listViewModel), null, null, new LoadMoreNotifications(listViewModel, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
