/*
 * Suspends on the repository's queryChannel for the channel and returns its result untyped.
 */
package app.live.room

class RefreshRtcCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val channelId: String,
) {

    suspend operator fun invoke(): Any =
        viewModel.broadcastRepository.queryChannel(channelId)
}
