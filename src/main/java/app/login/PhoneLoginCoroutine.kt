/*
 * Logs in by sending the cellphone, country code and verification code as a map through the API
 * service. If a user comes back, it logs analytics with 2 and the phone number and then loads the
 * profile; otherwise it shows the result message.
 */
package app.login

import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import app.analytics2.Analytics
import api.PhoneLoginCall

internal class PhoneLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val cellphone: String,
    private val countryCode: String,
    private val verificationCode: String,
) {

    suspend fun run() {
        val result: HttpResult<ProfileUser> = viewModel.apiService.request(
            method = PhoneLoginCall(
                viewModel.apiService, mapOf(
                    "cellphone" to cellphone,
                    "country_code" to countryCode,
                    "verification_code" to verificationCode,
                )
            )
        )
        val newUser = result.data
        if (newUser != null) {

            if (newUser.loginCount == 1) {
                // Registration is logged only when loginCount is exactly 1.
                Analytics.logRegister(2, cellphone, null)
            }
            Analytics.logLoginSuccess(2, cellphone, null)

            viewModel.loadProfile(newUser)

        } else {
            viewModel.showMessage(result.message)
        }
    }

}
