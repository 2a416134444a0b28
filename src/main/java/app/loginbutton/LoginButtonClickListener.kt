/*
 * Handles taps on a login button. When someone is logged in, a tap either asks for confirmation in
 * a dialog or logs out at once, chosen by the button's h0. Otherwise it starts login through the
 * first of the button's launcher, fragment, native fragment or activity that is present. Each path
 * first gets a manager from buildLoginManager, which subclasses override to swap in another
 * manager, and every tap ends by logging an event with two flags.
 */
package app.loginbutton

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.callbacks.LoginCallbackRegistry
import app.core.FragmentHolder
import app.core.Scope
import app.facebook2.AccessTokenStore
import app.facebook2.ProfileStore
import app.launch.ActivityStarter
import app.media2.AuthTokenStore
import app.media2.LiveCardUtils
import com.facebook.Profile
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.R
import com.facebook.login.w_2
import com.facebook.login.widget.LoginButton

/**
 * 로그인 버튼 클릭리스너
 */
open class LoginButtonClickListener(@JvmField val loginButton: LoginButton) :
    View.OnClickListener {

    /**
     * Settings are copied onto the instance from getInstance on each call, so the values the
     * button holds at tap time are the ones used.
     */
    open fun buildLoginManager(): LoginManager {
        val loginManager = LoginManager.getInstance()
        loginManager.apply { b = loginButton.defaultAudience }
        loginManager.apply { a = loginButton.loginBehavior }
        loginManager.apply { d = loginButton.authType }
        loginManager.apply { g_2 = loginButton.shouldSkipAccountDeduplication }
        loginManager.apply { e = loginButton.messengerPageId }
        loginManager.apply { f = loginButton.resetMessengerState }
        return loginManager
    }

    /**
     * Final, so subclasses change only which manager is built, not the tap flow.
     */
    final override fun onClick(view: View?) {
        // c, when set, gets the tap before any login or logout work starts.
        loginButton.c?.onClick(view)
        // Read before either branch runs, so the logged flags describe the state at the moment of
        // the tap.
        val accessToken = LiveCardUtils.currentAccessToken()
        val isLoggedIn = LiveCardUtils.isLoggedIn()
        if (isLoggedIn) {
            val context = loginButton.context
            val loginManager = buildLoginManager()
            if (loginButton.h0) {
                val logout = loginButton.resources.getString(R.string.com_facebook_loginview_log_out_action)
                val cancel = loginButton.resources.getString(R.string.com_facebook_loginview_cancel_action)
                val currentProfile = ProfileStore.getInstance().currentProfile as Profile?
                val profileName = currentProfile?.g
                // With no current profile the generic logged-in text is used; a profile name fills
                // the logged-in-as format string instead.
                val message: String = when (profileName) {
                    null -> loginButton.resources.getString(R.string.com_facebook_loginview_logged_in_using_facebook)
                    else -> String.format(loginButton.resources.getString(R.string.com_facebook_loginview_logged_in_as), profileName)
                }
                val builder = AlertDialog.Builder(context)
                builder.apply { setMessage(message).setCancelable(true).setPositiveButton(logout,  io.branch.referral.validators.c_2(loginManager, 2)) }
                // A null listener means cancel just dismisses the dialog without touching the
                // session.
                builder.apply { setNegativeButton(cancel, null) }
                builder.create().show()
            } else {
                // 로그아웃: 토큰과 프로필을 비우고 express login을 끈다
                AccessTokenStore.getInstance().setCurrentAccessToken(null, true)
                AuthTokenStore.setCurrentToken(null)
                ProfileStore.getInstance().setCurrentProfile(null, true)
                val editor = loginManager.c.edit()
                editor.putBoolean("express_login_allowed", false)
                editor.apply()
            }
        } else {
            val loginManager = buildLoginManager()
            // Branches are tried in this order, so a launcher wins over a fragment, a fragment
            // over a native fragment, and the activity is used only when none of them is set.
            when {
                loginButton.w0 != null -> {
                    val callbackRegistry = LoginCallbackRegistry()
                    val launcher = loginButton.w0
                    (launcher.contract as w_2).a = callbackRegistry
                    launcher.launch(loginButton.k0.b)
                }
                loginButton.fragment != null -> {
                    val fragment = loginButton.fragment
                    val permissions = loginButton.k0.b
                    val loggerID = loginButton.loggerID
                    loginManager.d(FragmentHolder(fragment), permissions, loggerID)
                }
                loginButton.nativeFragment != null -> {
                    val nativeFragment = loginButton.nativeFragment
                    val permissions = loginButton.k0.b
                    val loggerID = loginButton.loggerID
                    loginManager.d(FragmentHolder(nativeFragment), permissions, loggerID)
                }
                else -> {
                    val context = loginButton.activity
                    val permissions = loginButton.k0.b
                    val loggerID: String? = loginButton.loggerID
                    val request = loginManager.a(Scope(permissions))
                    // The request's g is changed only when a loggerID exists.
                    if (loggerID != null) { request.g = loggerID }
                    loginManager.g(ActivityStarter(context), request)
                }
            }
        }
        val logger = InternalAppEventsLogger(loginButton.context)
        val parameters = Bundle()
        parameters.putInt("logging_in", if (accessToken == null) 1 else 0)
        // Unlike logging_in, this is read again after the branches ran, so it can differ from the
        // state at the start of the tap.
        parameters.putInt("access_token_expired", if (LiveCardUtils.isLoggedIn()) 1 else 0)
        logger.a(parameters, loginButton.l0)
    }
}
