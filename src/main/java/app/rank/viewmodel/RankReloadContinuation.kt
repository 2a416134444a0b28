/*
 * Callable that runs RemoteFetchSecond through the view model's rank repository and returns that
 * execute result.
 */
package app.rank.viewmodel

import app.rank.RemoteFetchSecond

internal class RankReloadContinuation(
    private val viewModel: RankViewModel
) {
    suspend operator fun invoke() = viewModel.rankRepository.execute {
        RemoteFetchSecond(
            rankRepository = viewModel.rankRepository
        ).execute()
    }
}
