/*
 * Fetches the newest page of live broadcasts, up to 20 with no sinceId, through the repository's
 * HTTP result wrapper and returns its list.
 */
package app.live

import app.live.network.LiveRoomRepository
import app.live.network.RefreshLiveList
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.LiveListRequest
import com.dormeren.app.ui.live.entity.SimpleBroadcast

class BroadcastListContinuation(
    val repository: LiveRoomRepository
) {
    suspend operator fun invoke(): List<SimpleBroadcast>? {
        val request = LiveListRequest(sinceId = null, pageSize = 20)
        // The wrapper's data is cast to a nullable pager, so a missing page returns null, not an
        // empty list.
        val data = repository.executeForHttpResult {
            RefreshLiveList(repository, request).execute()
        }.data as BroadcastPager?
        return data?.list
    }
}
