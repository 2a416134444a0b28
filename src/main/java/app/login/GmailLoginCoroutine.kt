/*
 * Sends the Google token as the single "token" entry of a raw map through the API service. If a
 * user comes back, analytics are logged and the user is loaded into the view model; otherwise the
 * result message is shown.
 */
package app.login

import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import app.analytics2.Analytics
import app.account.api.FetchByRawMap

internal class GmailLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val token: String,
) {

    suspend fun run() {

        val result: HttpResult<ProfileUser> = viewModel.apiService.request(
            method = FetchByRawMap(
                service = viewModel.apiService,
                params = mapOf("token" to token)
            )
        )
        val newUser = result.data
        if (newUser != null) {
            if (newUser.loginCount == 1) {
                Analytics.logRegister(1, null, "gmail")
            }
            // The provider name is logged here, where the Facebook flow passes the email.
            Analytics.logLoginSuccess(1, null, "gmail")

            viewModel.loadProfile(newUser)

        } else {
            viewModel.showMessage(result.message)
        }
    }
}
