/*
 * Passes a GroupSessionListRequest unchanged to loadGroupSessions on the repository's API.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.GroupSessionListRequest

class LoadGroupSessions(
    private val service: LiveRoomRepository,
    private val request: GroupSessionListRequest,
) {
    suspend fun execute() = service.api().loadGroupSessions(request)
}
