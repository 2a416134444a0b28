package live.feed

import kotlinx.coroutines.CoroutineScope

/** Initial load: the discover list, then the first page of broadcasts, with `loading` set meanwhile. */
internal class LoadingStateUpdater(
    private val viewModel: LiveViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** Runs the load when launched as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Discover loads before broadcasts, so loading stays true across both requests in turn.
        viewModel.loading.value = true
        viewModel.loadDiscoverList()
        viewModel.loadLiveList(liveId = null)
        viewModel.loading.value = false
    }
}
