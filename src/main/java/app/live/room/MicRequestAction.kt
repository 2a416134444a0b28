/*
 * Sends a type-1 mic request for userId in channelId through the view model's audio live
 * repository.
 */
package app.live.room

import app.chat.request.micRequest
import com.dormeren.app.ui.live.entity.OpUserMicRequest

suspend fun micRequestAction(
    viewModel: LiveRoomViewModel,
    channelId: String,
    userId: String,
) = viewModel.audioLiveRepository.micRequest(
    OpUserMicRequest(
        channelId = channelId,
        opUser = userId,
        type = 1
    )
)
