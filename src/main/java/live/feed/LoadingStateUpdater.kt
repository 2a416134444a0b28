package live.feed

/** Initial load: the discover list, then the first page of broadcasts, with `loading` set meanwhile. */
internal class LoadingStateUpdater(
    private val viewModel: LiveViewModel,
) {
    suspend fun run() {
        // Discover loads before broadcasts, so loading stays true across both requests in turn.
        viewModel.loading.value = true
        viewModel.loadDiscoverList()
        viewModel.loadLiveList(liveId = null)
        viewModel.loading.value = false
    }
}
