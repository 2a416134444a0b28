package app.live.room

import kotlinx.coroutines.CoroutineScope

class JoinRoomCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val channelId: String,
    private val channelName: String,
) {
    /**
     * Thin wrapper for joining a room; the scope is not used.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any =
        viewModel.broadcastRepository.joinRoom(channelId, channelName)
}
