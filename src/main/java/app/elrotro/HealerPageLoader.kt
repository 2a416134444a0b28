/*
 * Requests a healer page through safeApiCall, passing the view model's current search keyword and
 * the given page size to ExpertTypeContinuation.
 */
package app.elrotro

import app.healer.network.ExpertTypeContinuation

internal class HealerPageLoader(
    private val viewModel: HealerExpertViewModel,
    private val pageSize: Int,
) {
    suspend fun run() = viewModel.healerRepository.safeApiCall(
        ExpertTypeContinuation(
            viewModel.healerRepository,
            viewModel.searchKeyword,
            pageSize
        )
    )
}
