package app.live.room

class FetchChannelCoroutine(
    private val viewModel: LiveRoomViewModel2,
    private val channelId: String,
    private val channelName: String,
) {

    /**
     * Delegates to the repository; the caller handles the nullable result.
     */
    suspend operator fun invoke(): Any? =
        viewModel.broadcastRepository.fetchMessagesSince(channelId, channelName)
}
