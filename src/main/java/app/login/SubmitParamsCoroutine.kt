/*
 * Submits the parameter map through the API service's request, typed as Any, and returns that
 * result.
 */
package app.login

import api.SubmitParamsCall

internal class SubmitParamsCoroutine(
    private val viewModel: LoginViewModel,
    private val params: Map<String, Any?>,
) {

    suspend fun run() =
        viewModel.apiService.request<Any>(
            method = SubmitParamsCall(
                viewModel.apiService, params
            )
        )
}
