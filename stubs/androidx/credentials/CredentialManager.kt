// Stand-in for androidx.credentials' CredentialManager, whose credential providers (the device's Google accounts, through
// Play services) can't be had here: a Google ID token request is answered by the first account DeviceGoogleAccounts holds
// (the accounts signed in on the device, none until a caller adds one); with none it fails as the library does.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {
    /**
     * Context is ignored here. The library uses it to show the credential provider's UI and
     * expects an activity context. Here only a GetGoogleIdOption can ever be answered.
     */
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val account = DeviceGoogleAccounts.first()
        if (request.credentialOptions.none { it is GetGoogleIdOption } || account == null) {
            throw NoCredentialException("No credentials available")
        }
        return GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(account.first).setIdToken(account.second).build())
    }

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {}
    }
}

/** The Google accounts signed in on the device: each its e-mail and the ID token Google issues for it. */
object DeviceGoogleAccounts {
    private val accounts = mutableListOf<Pair<String, String>>()

    @Synchronized fun add(email: String, idToken: String) { accounts.add(email to idToken) }

    @Synchronized fun clear() = accounts.clear()

    @Synchronized fun first(): Pair<String, String>? = accounts.firstOrNull()
}
