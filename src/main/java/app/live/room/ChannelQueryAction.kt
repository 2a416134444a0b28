/*
 * Forwards a channel query for channelId to the view model's broadcast repository.
 */
package app.live.room

suspend fun channelQueryAction(
    viewModel: LiveRoomViewModel,
    channelId: String,
) = viewModel.broadcastRepository.queryChannel(channelId)
