/*
 * Builds a Facebook login request from the profile JSON and the access token and sends it through
 * the view model's API service. If a user comes back, it logs analytics and loads that profile;
 * otherwise it shows the server message.
 */
package app.login

import com.dormeren.app.ui.login.entity.FaceBookLoginRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.facebook.AccessToken
import com.helper.base.network.HttpResult
import org.json.JSONObject
import app.analytics2.Analytics
import app.account.api.LoginWithFaceBookCall

internal class FacebookLoginCoroutine(
    private val profile: JSONObject,
    private val token: AccessToken,
    private val viewModel: LoginViewModel,
) {

    suspend fun run() {

        // optString returns an empty string for a missing key, so absent profile fields are sent
        // as empty strings, not null.
        val id = profile.optString("id")
        val name = profile.optString("name")
        val email = profile.optString("email")
        val firstName = profile.optString("first_name")
        val lastName = profile.optString("last_name")

        // The url sits at picture.data.url; a missing level or wrong type throws and falls back to
        // an empty avatar.
        val picture = try {
            if (profile.has("picture")) {
                val picUrl = profile.getJSONObject("picture")
                    .getJSONObject("data")
                    .getString("url")
                picUrl
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val request = FaceBookLoginRequest(
            id = id,
            name = name,
            email = email,
            avatar = picture,
            accessToken = token.token,
            lastName = lastName,
            firstName = firstName,
        )

        val result: HttpResult<ProfileUser> = viewModel.apiService.request(method = LoginWithFaceBookCall(
            service = viewModel.apiService,
            request = request,
        ))
        val newUser = result.data
        if (newUser != null) {
            // A loginCount of exactly 1 is also logged as a registration.
            if (newUser.loginCount == 1) {
                Analytics.logRegister(1, null, "facebook")
            }
            Analytics.logLoginSuccess(1, null, email)

            viewModel.loadProfile(newUser)

        } else {
            viewModel.showMessage(result.message)
        }
    }
}
