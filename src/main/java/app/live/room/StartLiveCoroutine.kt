/*
 * Suspends on the repository's startLive with the channel id and name and returns the result
 * untyped.
 */
package app.live.room

class StartLiveCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val channelId: String,
    private val channelName: String,
) {

    suspend operator fun invoke(): Any =
        viewModel.broadcastRepository.startLive(channelId, channelName)
}
