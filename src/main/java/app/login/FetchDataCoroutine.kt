/*
 * Runs a FetchDefault call through the view model's user API repository.
 */
package app.login

import app.network.api.FetchDefault

private class FetchDataCoroutine(
    private val viewModel: LoginViewModel,
) {
    suspend fun run() = viewModel.userApiRepository.fetch(method = FetchDefault(viewModel.userApiRepository))
}
