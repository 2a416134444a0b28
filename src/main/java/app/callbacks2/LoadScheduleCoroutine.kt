/*
 * Suspends until the activity's chat repository returns the fetched notifications, then passes
 * that result back untyped.
 */
package app.callbacks2

import com.dormeren.app.ui.home.MainActivity

suspend fun loadScheduleCoroutine(activity: MainActivity): Any? {
    val defaultTab = MainActivity.DEFAULT_TAB
    val act = activity
    val repo = act.getChatRepository()
    val result = repo.fetchNotifications()
    return result
}
