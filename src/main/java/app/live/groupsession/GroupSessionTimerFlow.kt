/*
 * Counts down one step per second from sessionEndTime, emitting each value; once the value goes
 * below zero or the scope stops, it shows the elapsed label and hides the time layout.
 */
package app.live.groupsession

import android.view.View
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun GroupSessionTimerFlow(
    sessionEndTime: Long,
    scope: CoroutineScope,
    activity: GroupSessionDetailActivity
): Flow<Long> = flow {
    // With sessionEndTime 2 it emits 2, 1, 0, then at -1 switches the views and stops; a negative
    // start switches them at once.
    for (seconds in (sessionEndTime downTo Long.MIN_VALUE)) {
        if (!scope.isActive || seconds < 0) {
            activity.binding!!.tvTimeAlready.visibility = View.VISIBLE
            activity.binding!!.layoutTime.visibility = View.INVISIBLE
            break
        }
        emit(seconds)
        delay(1000L)
    }
}
