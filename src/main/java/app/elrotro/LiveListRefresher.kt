package app.elrotro

import kotlinx.coroutines.CoroutineScope

internal class LiveListRefresher(private val viewModel: LiveListViewModel) : suspend (CoroutineScope) -> Unit {
    /** Runs the refresh when launched as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Background refresh keeps the stored cursor instead of restarting the list.
     */
    suspend fun run(): Unit = viewModel.refresh(userTriggered = false)
}
