/*
 * Loads data from the view model's healer repository through a HealerStatusContinuation bound to
 * that same repository.
 */
package app.login

import app.healer.network.HealerStatusContinuation

private class LoadDataCoroutine(
    private val viewModel: LoginViewModel,
) {
    suspend fun run() = viewModel.healerRepository.loadData(method = HealerStatusContinuation(repository = viewModel.healerRepository))
}
