/*
 * Forwards the invite reply to the room's repository and discards whatever it returns. The scope
 * is unused.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.ReplyInviteToLive
import kotlinx.coroutines.CoroutineScope

class InviteReplyCoroutine(
    private val room: LiveRoomViewModel,
    private val live: ReplyInviteToLive,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        room.broadcastRepository.replyInvite(live)
    }
}
