/*
 * Sends the given parameter map through the API service as a login call. If a user comes back, it
 * logs a registration on the first login and a success under the caller's source label, then loads
 * the profile; otherwise it shows the result message.
 */
package app.login

import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import app.analytics2.Analytics
import api.LoginByParamsCall

internal class LoginWithParamsCoroutine(
    private val viewModel: LoginViewModel,
    private val params: Map<String, Any?>,
    private val source: String,
) {

    suspend fun run() {
        val result: HttpResult<ProfileUser> =
            viewModel.apiService.request(method = LoginByParamsCall(viewModel.apiService, params))
        val newUser = result.data
        if (newUser != null) {
            if (newUser.loginCount == 1) {
                Analytics.logRegister(1, null, source)
            }
            Analytics.logLoginSuccess(1, null, source)

            viewModel.loadProfile(newUser)

        } else {
            viewModel.showMessage(result.message)
        }
    }
}
