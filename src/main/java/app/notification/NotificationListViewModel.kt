/*
 * Pages through notifications on a since-id cursor. refresh sends an empty cursor and replaces the
 * list, while loadMore sends the stored cursor and appends. While the stored cursor is empty,
 * including before any load, loadMore only clears loadingMore.
 */
package app.notification

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.base.BaseViewModel
import app.message.NotificationServiceHolder
import app.message.SinceIdLoader
import app.network.api.SetFollowState
import app.network.api.UserApiRepository
import com.dormeren.app.ui.notification.entity.Notification

/**
 * The notification list, a page at a time ([refresh], [loadMore]); a notification's sender can be
 * followed or unfollowed from it ([applyFollowChange]).
 */
class NotificationListViewModel(
    @JvmField val notificationServiceHolder: NotificationServiceHolder,
    @JvmField val userApiRepository: UserApiRepository,
) : BaseViewModel() {
    constructor(notificationServiceHolder: NotificationServiceHolder) : this(notificationServiceHolder, UserApiRepository())

    val notifications = mutableStateListOf<Notification>()
    @JvmField
    val refreshing = mutableStateOf(false)
    @JvmField
    val loadingMore = mutableStateOf(false)
    private var sinceId = ""

    suspend fun refresh() = load(true)

    suspend fun loadMore() {
        if (sinceId.isEmpty()) loadingMore.value = false else load(false)
    }

    private suspend fun load(first: Boolean) {
        val result = notificationServiceHolder.execute(SinceIdLoader(notificationServiceHolder, if (first) "" else sinceId))
        // Both flags drop before the result is checked, so the spinners stop on failure too, and a
        // failure leaves the list and cursor as they were.
        refreshing.value = false
        loadingMore.value = false
        val page = result.data
        if (!result.resultOk() || page == null) return showError(result.message)
        if (first) notifications.clear()
        notifications.addAll(page.list.orEmpty())
        // A page without a cursor stores an empty one, which stops later loadMore calls.
        sinceId = page.sinceId.orEmpty()
    }

    /** Follows the sender of [notification], or unfollows when already following (relation 1 or 5). */
    suspend fun applyFollowChange(notification: Notification) {
        val relation = notification.relationStatus ?: 0
        // Relations 1 and 5 count as following and lead to an unfollow. Any other value, with null
        // read as 0, leads to a follow.
        val follow = relation != 1 && relation != 5
        val result = userApiRepository.execute(SetFollowState(userApiRepository, notification.fromUid, follow))
        if (!result.resultOk()) return showError(result.message)
        // The new relation is set only after the server accepts. Following from 3 gives 5, and
        // from any other value gives 1; unfollowing from 5 gives 3, and from 1 gives 0.
        notification.relationStatus = when {
            follow -> if (relation == 3) 5 else 1
            else -> if (relation == 5) 3 else 0
        }
        val index = notifications.indexOf(notification)
        // The changed object is written back at its own index; nothing happens once it has left
        // the list.
        if (index >= 0) notifications[index] = notification
    }
}
