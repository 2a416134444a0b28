/*
 * Makes the same loadLiveList call as LoadLiveList, passing the request through unchanged.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.LiveListRequest

class RefreshLiveList(
    private val service: LiveRoomRepository,
    private val request: LiveListRequest,
) {
    suspend fun execute() = service.api().loadLiveList(request)
}
