/*
 * Fetches the raffle status for the current draw and stores it in joinError when it reports
 * joined.
 */
package app.luckydraw2

import app.raffle.RaffleStatusRequest

class LoadMyReward(val viewModel: LuckyDrawViewModel) {

    suspend fun run() {
        // No current draw means no request is sent.
        val draw = viewModel.getCurrentDraw() ?: return

        val r = viewModel.repository.execute(
            RaffleStatusRequest(viewModel.repository, draw.luckyDrawId)
        )

        r.data?.let { data ->
            if (data.joined == 1) {
                viewModel.joinError.value = data
            }
        }
    }
}
