package app.ui.util

import android.webkit.CookieManager
import android.webkit.WebView
import b0.h
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlin.math.roundToInt

// setWebCookies, moved out of UiHelpers' companion.
class WebCookies {
    companion object {
        @JvmStatic
        fun setWebCookies(webView: WebView, url: String) {
            val cookieManager = CookieManager.getInstance()
            // Third-party cookies are enabled for this WebView so the cookies are also sent on
            // cross-site requests it makes.
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            cookieManager.setCookie(url, "dormeren_userid=${fk.r_2.b()}")
            val user: BaseUser? = fk.r_2.e()
            // With no signed-in user the username and token cookies are still written, with empty
            // values.
            cookieManager.setCookie(url, "dormeren_username=${user?.username ?: ""}")
            cookieManager.setCookie(url, "version_code=122")
            val profileUser: ProfileUser? = fk.r_2.e()
            cookieManager.setCookie(url, "dormeren_token=${profileUser?.token ?: ""}")
            cookieManager.setCookie(url, "dormeren_device_type=android")
            cookieManager.setCookie(url, "dormeren_device_id=${dc.p_2.c.value as String}")
            val context = com.google.firebase.b_2.D()
            // The top inset is divided by the screen density, so the page receives a
            // density-independent value: 96 px at density 3.0 gives 32.
            cookieManager.setCookie(url, "web_safe_top=${(h.P(context) / context.resources.displayMetrics.density).roundToInt()}")
        }
    }
}
