/*
 * Forwards an InviteToLive object unchanged to sendInvite on the repository's API.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.InviteToLive

class SendInvite(
    private val service: LiveRoomRepository,
    private val invite: InviteToLive,
) {
    suspend fun execute() = service.api().sendInvite(invite)
}
