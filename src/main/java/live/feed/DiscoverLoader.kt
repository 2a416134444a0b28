package live.feed

import app.banner.ReplayLoader

/** Requests the discover list from the discover repository. */
internal class DiscoverLoader(
    private val viewModel: LiveViewModel,
) {
    /**
     * Runs on whatever dispatcher the caller uses; loadDiscoverList moves it to IO.
     */
    suspend fun load() =
        viewModel.discoverRepository.execute(ReplayLoader(viewModel.discoverRepository)::invoke)
}
