/*
 * Sends a type-1 mic request for channelId alone, with no opUser, through the broadcast
 * repository.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.OpUserMicRequest

suspend fun raiseMicAction(
    viewModel: LiveRoomViewModel,
    channelId: String,
) = viewModel.broadcastRepository.sendMicRequest(OpUserMicRequest(channelId = channelId, type = 1))
