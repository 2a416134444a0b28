/*
 * Suspends on the repository's loadRoom for the channel and returns its result untyped.
 */
package app.live.room

class LoadRoomCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val channelId: String,
) {

    suspend operator fun invoke(): Any =
        viewModel.broadcastRepository.loadRoom(channelId)
}
