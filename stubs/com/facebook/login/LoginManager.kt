// Stand-in for the Facebook SDK's LoginManager, whose login (the Facebook app or a browser tab, and Facebook's servers)
// can't be had here: a login signs in the account DeviceFacebookAccount holds (none until a caller sets one) and hands the
// registered callback its access token; with no account the login is cancelled, as when the user closes the dialog.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.DeviceFacebookAccount
import com.facebook.FacebookCallback
import java.util.Date

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        // callbackManager is ignored, though the SDK delivers login results through it.
        this.callback = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val account = DeviceFacebookAccount.current
        if (account == null) {
            callback?.onCancel()
            return
        }
        val now = Date()
        val token = AccessToken(account.token, "facebook-app", account.id, permissions, emptyList(), emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(now.time + 60L * 24 * 3600 * 1000), now, now)
        // The callback runs within this call, unlike the SDK, which answers only after the login
        // screen returns.
        callback?.onSuccess(LoginResult(token, null, permissions.toSet(), emptySet()))
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
