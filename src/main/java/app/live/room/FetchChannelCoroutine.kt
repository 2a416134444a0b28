/*
 * Builds a new FetchMessagesSince request for the channel and id on each call. It runs the request
 * through the repository's executeForHttpResult and returns the HttpResult.
 */
package app.live.room

import app.live.network.FetchMessagesSince
import com.helper.base.network.HttpResult

class FetchChannelCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val channelId: String,
    private val channelName: String?,
) {

    suspend operator fun invoke(): HttpResult<*> =
        viewModel.broadcastRepository.executeForHttpResult(FetchMessagesSince(viewModel.broadcastRepository, channelId, channelName)::execute)
}
