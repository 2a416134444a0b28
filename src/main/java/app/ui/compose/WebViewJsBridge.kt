/*
 * Receives calls from page JavaScript and from the JsBridge base class and relays them to the
 * WebView activity, running the activity work inside its lifecycleScope.
 */
package app.ui.compose

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import web.bridge.JsBridge
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.payment.entity.RechargeCreditResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.profile.ui.UserSession
import util.isActivityAlive

/**
 * The activity's binding must be set before construction, because the !! throws otherwise.
 */
class WebViewJsBridge(override val activity: WebViewActivity) :
    JsBridge(activity, activity.binding!!.webView) {

    @JavascriptInterface
    fun webUpdateWalletBalance() {
        activity.lifecycleScope.launch {
            // The profile loads on Dispatchers.IO. A null result leaves the saved user unchanged;
            // otherwise UserSession stores it back on the launching dispatcher.
            val profile = withContext(Dispatchers.IO) {
                activity.loadProfile()
            }

            profile?.let {
                UserSession.saveUser(it)
            }
        }
    }

    @JavascriptInterface
    fun webInsufficientCoinBalance() {
        activity.lifecycleScope.launch { activity.showInsufficientCoinDialog() }
    }

    override fun onRechargeResult(order: RechargeCreditResult) {
        Logger.debug("save current order=${order.payId}")
        activity.rechargeResult = order
    }

    override fun setStatusBarVisible(visible: Boolean) {
        Logger.debug("set status bar=$visible")
        // Returns early when isActivityAlive reports false, so no coroutine is launched for the
        // activity.
        if (!isActivityAlive(activity)) {
            return
        }
        activity.lifecycleScope.launch { activity.setWebViewTitleVisibility(visible) }
    }

    override fun setTitleBarColor(color: String) {
        if (!isActivityAlive(activity)) {
            return
        }
        activity.lifecycleScope.launch { activity.setWebViewBackgroundColor(color) }
    }
}
