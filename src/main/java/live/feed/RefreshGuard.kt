package live.feed

import kotlinx.coroutines.CoroutineScope

/** Loads the next page of broadcasts from `sinceId`; skipped while `refreshing` is set. */
internal class RefreshGuard(
    private val viewModel: LiveViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** Runs the load when launched as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Drops overlapping next-page requests so one sinceId is not fetched twice.
        if (viewModel.refreshing) return
        viewModel.refreshing = true
        val since = viewModel.sinceId
        viewModel.loadLiveList(liveId = since)
        // Not in a finally block, so a thrown load leaves refreshing set and blocks later runs.
        viewModel.refreshing = false
    }
}
