/*
 * Loads the live list by handing a LiveListRequest straight to the repository API's loadLiveList.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.LiveListRequest

class LoadLiveList(
    private val service: LiveRoomRepository,
    private val request: LiveListRequest,
) {
    suspend fun execute() = service.api().loadLiveList(request)
}
