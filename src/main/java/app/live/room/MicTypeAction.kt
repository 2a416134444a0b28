/*
 * Sends a mic request for userId in channelId through the broadcast repository, passing the
 * caller's micType unchanged.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.OpUserMicRequest

suspend fun micTypeAction(
    viewModel: LiveRoomViewModel,
    channelId: String,
    micType: Int,
    userId: String,
) = viewModel.broadcastRepository.sendMicRequest(
    OpUserMicRequest(
        channelId = channelId,
        opUser = userId,
        type = micType
    )
)
