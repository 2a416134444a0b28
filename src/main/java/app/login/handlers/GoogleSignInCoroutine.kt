/*
 * Runs Google sign-in for the phone login fragment through Credential Manager. It requests a
 * credential with a Google ID option tied to the server client ID. When the result is a custom
 * credential of the Google ID token type, it parses the token and passes the ID token to the view
 * model's loginWithGoogle. A token parse failure clears the loading state and shows an error
 * toast. Any other exception thrown along the way is logged and its message shown as a toast.
 */
package app.login.handlers

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import logging.Logger
import app.format.ToastUtils

internal suspend fun LoginPhoneFragment.googleSignInCoroutine(credentialManager: CredentialManager) {
    try {
        val webClientId = "YOUR_SERVER_CLIENT_ID"

        val googleIdOption: GetGoogleIdOption =
            GetGoogleIdOption.Builder().setServerClientId(webClientId).build()

        val request: GetCredentialRequest =
            GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()

        // getCredential suspends while the system sign-in UI is shown, and requireContext needs
        // the fragment to still be attached.
        val result =
            credentialManager.getCredential(
                requireContext(),
                request,
            )

        val credential = result.credential
        if (credential is CustomCredential) {
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val token = googleIdTokenCredential.idToken
                    viewModel.loginWithGoogle(token)
                } catch (e: GoogleIdTokenParsingException) {
                    Logger.d(
                        "Received an invalid google id token response",
                        e,
                    )
                    setLoading(false)
                    ToastUtils.showErrorToast("Received an invalid google id token response")
                }
            } else {
                // Catch any unrecognized custom credential type here.
                Logger.d("Unexpected type of credential")
            }
        }
    } catch (e: Exception) {
        Logger.d("google auth, error=${e.message}")
        ToastUtils.showErrorToast(e.message)
    }
}
