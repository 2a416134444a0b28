/*
 * Runs the first healer page request through the repository's safeApiCall, using
 * HealerFetchContinuation.
 */
package app.elrotro

import app.healer.network.HealerFetchContinuation

internal class HealerFirstPageLoader(private val viewModel: HealerExpertViewModel) {
    suspend fun run() = viewModel.healerRepository.safeApiCall(
        HealerFetchContinuation(viewModel.healerRepository)
    )
}
