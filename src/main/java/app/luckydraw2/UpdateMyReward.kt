/*
 * Publishes the reward to joinError with winner recomputed: 1 when winnerGuid matches the
 * signed-in user, otherwise 0.
 */
package app.luckydraw2

import app.profile.ui.UserSession
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward

class UpdateMyReward(private val viewModel: LuckyDrawViewModel, private val data: LuckyDrawMyReward) {

    fun run() {
        viewModel.joinError.value = data.copy(winner = if (data.winnerGuid == UserSession.userGuid) 1 else 0)
    }
}
