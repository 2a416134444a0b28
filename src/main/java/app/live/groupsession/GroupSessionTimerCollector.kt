/*
 * Runs the countdown flow from sessionEndTime in the calling scope and hands each
 * remaining-seconds value to a view-update collector for the detail activity.
 */
package app.live.groupsession

import app.flow.ViewUpdateCollector
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GroupSessionTimerCollector(
    sessionEndTime: Long,
    activity: GroupSessionDetailActivity
) {
    GroupSessionTimerFlow(sessionEndTime, this, activity).collect(ViewUpdateCollector(activity,11))
}
