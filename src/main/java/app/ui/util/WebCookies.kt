/*
 * Writes the cookies a WebView page reads for the given URL: user id, username, token, device
 * type, device id and the status bar inset. CookieManager is a single shared instance, so these
 * cookies apply to every WebView that loads that URL. Each call replaces the earlier values stored
 * under the same names.
 */
package app.ui.util

import android.webkit.CookieManager
import android.webkit.WebView
import app.dispatch.LazyHolder
import app.profile.ui.UserSession
import com.dormeren.app.App
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlin.math.roundToInt
import util.ScreenUtils

// setWebCookies, moved out of the companion of this package's large helper class (can't compile whole).
class WebCookies {
    companion object {
        @JvmStatic
        fun setWebCookies(webView: WebView, url: String) {
            val cookieManager = CookieManager.getInstance()
            // Third-party cookies are enabled for this WebView so the cookies are also sent on
            // cross-site requests it makes.
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            cookieManager.setCookie(url, "dormeren_userid=${UserSession.userGuid}")
            val user: BaseUser? = UserSession.getCurrentUser()
            // With no signed-in user the username and token cookies are still written, with empty
            // values.
            cookieManager.setCookie(url, "dormeren_username=${user?.username ?: ""}")
            cookieManager.setCookie(url, "version_code=122")
            // The current user is fetched again, this time typed as ProfileUser, to read the
            // token.
            val profileUser: ProfileUser? = UserSession.getCurrentUser()
            cookieManager.setCookie(url, "dormeren_token=${profileUser?.token ?: ""}")
            cookieManager.setCookie(url, "dormeren_device_type=android")
            // The device id comes from a lazy value cast to String; a value of any other type
            // throws here.
            cookieManager.setCookie(url, "dormeren_device_id=${LazyHolder.lazyFirst.value as String}")
            val context = App.instance
            // The top inset is divided by the screen density, so the page receives a
            // density-independent value: 96 px at density 3.0 gives 32.
            cookieManager.setCookie(url, "web_safe_top=${(ScreenUtils.statusBarHeight(context) / context.resources.displayMetrics.density).roundToInt()}")
        }
    }
}
