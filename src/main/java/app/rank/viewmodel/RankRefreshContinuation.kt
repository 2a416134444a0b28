/*
 * Callable that runs RankViewModel.fetchRank with the stored retry flag and drops the ranking it
 * returns.
 */
package app.rank.viewmodel

internal class RankRefreshContinuation(
    private val viewModel: RankViewModel,
    private val isRetry: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.fetchRank(isRetry)
    }
}
