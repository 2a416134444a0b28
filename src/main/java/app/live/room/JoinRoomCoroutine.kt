package app.live.room

import app.live.network.SendAstralText
import kotlinx.coroutines.CoroutineScope

class JoinRoomCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val content: String,
    private val channelId: String,
) {
    /**
     * Sends [content] as the channel's text; the scope is not used.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any =
        viewModel.broadcastRepository.executeForHttpResult(SendAstralText(viewModel.broadcastRepository, channelId, content)::execute)
}
