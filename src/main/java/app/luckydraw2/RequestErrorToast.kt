/*
 * Requests the raffle detail for drawId through the live room's repository, and shows the response
 * message as an info toast when the response asks for an error toast and has a message.
 */
package app.luckydraw2

import app.dispatch.showInfoToast
import app.live.room.LiveRoomViewModel2
import app.raffle.RaffleDetailRequest

class RequestErrorToast(private val owner: LiveRoomViewModel2, private val drawId: Int) {

    suspend fun run() {
        val r = owner.repository.execute(
            RaffleDetailRequest(owner.repository, drawId)
        )

        if (r.shouldToastError()) {
            r.message?.let { msg ->
                showInfoToast(msg)
            }
        }
    }
}
