/*
 * Fetches through the view model's user repository using a FetchDefault job.
 */
package app.mirelia

import app.network.api.FetchDefault

suspend fun alleriaRefreshCoroutine(viewModel: AlleriaViewModel) = viewModel.userRepository.fetch(FetchDefault(viewModel.userRepository))
