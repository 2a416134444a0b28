package app.callbacks2

import com.dormeren.app.ui.home.MenuActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/*
    Loads the unread count and passes it to the menu badge while the scope is still active
 */
class MenuBadgeCollector(
    private val activity: MenuActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val count = activity.reportIssuesViewModel.loadUnreadCount()
        val isActive = scope.isActive

        // The count is loaded before the check, so a scope cancelled during loading leaves the
        // badge unchanged.
        if (isActive) {
            activity.statusCount.set(count)
        }
    }
}
