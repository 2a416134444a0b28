/*
 * Raises a loading flag for the duration of a notification's follow change, as the coroutine body
 * launched by case 0.
 */
package app.compose.callback

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.notification.entity.Notification
import kotlinx.coroutines.CoroutineScope
import app.notification.NotificationListViewModel

/**
 * Raises the loading flag while the view model handles the notification.
 */
class LoadingSuspendLambda(
    val viewModel: NotificationListViewModel,
    val notification: Notification,
    val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The flag is cleared only after applyFollowChange returns normally; an exception or
     * cancellation leaves it true.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        viewModel.applyFollowChange(notification)
        loadingState.value = false
    }
}
