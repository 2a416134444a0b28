/*
 * Forwards a ReplyInviteToLive object unchanged to replyInvite on the repository's API.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.ReplyInviteToLive

class ReplyInviteCall(
    private val service: LiveRoomRepository,
    private val live: ReplyInviteToLive,
) {
    suspend fun execute() = service.api().replyInvite(live)
}
