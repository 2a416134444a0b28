package app.live2

import android.view.View
import com.dormeren.app.ui.live.UpcomingLiveFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Emits the remaining count once a second; when it drops below zero or the scope is no longer
// active, the "already started" label replaces the countdown.
internal suspend fun FlowCollector<Long>.countdownTicker(
    countdownFrom: Long,
    coroutineScope: CoroutineScope,
    upcomingLiveFragment: UpcomingLiveFragment
) {
    // The range runs to Long.MIN_VALUE so only the break ends the loop; the emitted values count
    // down by one per second.
    for (i in countdownFrom downTo Long.MIN_VALUE) {
        if (coroutineScope.isActive && i >= 0) {
            emit(i)
            delay(1000)
        } else {
            // Reached once the count passes zero or the scope is cancelled, so the label also
            // shows when collection stops early.
            upcomingLiveFragment.binding!!.tvTimeAlready.visibility = View.VISIBLE
            upcomingLiveFragment.binding!!.layoutTime.visibility = View.INVISIBLE
            break
        }
    }
}
