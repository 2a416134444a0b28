package app.live2

import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.entity.Broadcast

private suspend fun loadSessionDetails(upcomingLiveFragment: UpcomingLiveFragment, group: Broadcast) {
    val bookingViewModel = upcomingLiveFragment.expertViewModel.value
    // Books the group session with no second argument and tags the request with the
    // "sessionDetails" source.
    bookingViewModel.bookGroupSession(group, null, "sessionDetails")
}
