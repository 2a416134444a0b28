/*
 * Forwards an op-user call for channelId, passing userId as the username argument.
 */
package app.live.room

suspend fun opUserAction(
    viewModel: LiveRoomViewModel,
    channelId: String,
    userId: String,
) = viewModel.broadcastRepository.opUser(
    channelId,
    username = userId
)
