package app.elrotro

internal class LiveListRefresher(private val viewModel: LiveListViewModel) {
    /**
     * Background refresh keeps the stored cursor instead of restarting the list.
     */
    suspend fun run(): Unit = viewModel.refresh(userTriggered = false)
}
