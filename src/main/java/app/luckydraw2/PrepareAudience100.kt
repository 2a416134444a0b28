/*
 * Sends a raffle action for the preparation's draw, encoding flag as 1 for true and 0 for false;
 * the response is not read.
 */
package app.luckydraw2

import app.raffle.RaffleActionRequest
import com.dormeren.app.ui.live.luckyDraw.entity.Audience100LuckyDrawPreparation

class PrepareAudience100(
    private val owner: LuckyDrawViewModel,
    private val preparation: Audience100LuckyDrawPreparation,
    private val flag: Boolean
) {

    suspend fun run() {
        owner.repository.execute(
            RaffleActionRequest(
                owner.repository,
                preparation.luckyDrawId,
                if (flag) 1 else 0
            )
        )
    }
}
