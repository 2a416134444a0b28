package app.live2

import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.entity.Broadcast

private suspend fun loadSessionDetails(upcomingLiveFragment: UpcomingLiveFragment, group: Broadcast) {
    val bookingViewModel = upcomingLiveFragment.expertViewModel.value
    // Books the group session with no second argument and tags the request with the
    // "sessionDetails" source.
    bookingViewModel.bookGroupSession(group, null, "sessionDetails")
}

/** The upcoming screen's book action for a broadcast that is not a group session: books it without a coupon. */
fun upcomingLiveActionCoroutine(fragment: UpcomingLiveFragment, live: Broadcast): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { loadSessionDetails(fragment, live) }
