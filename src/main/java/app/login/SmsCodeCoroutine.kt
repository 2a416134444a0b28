/*
 * Sends the SMS code request through the API service's execute and returns its result, typed as
 * Any.
 */
package app.login

import com.dormeren.app.ui.login.entity.RequestSmsCode
import app.account.api.RequestSmsCodeCall

internal class SmsCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val request: RequestSmsCode,
) {
    suspend fun run() =
        viewModel.apiService.execute<Any>(method = RequestSmsCodeCall(viewModel.apiService, request))
}
