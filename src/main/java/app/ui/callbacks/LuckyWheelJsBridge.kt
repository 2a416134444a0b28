/*
 * Receives calls from the lucky wheel web page's JavaScript and turns them into coroutines on the
 * activity's lifecycle scope. The result and rule calls parse their JSON argument with Gson. They
 * log and drop empty or unparseable input, and they launch work only when a non-null object comes
 * back. The result-click call passes the raw string on unchanged. These methods are invoked on a
 * WebView background thread, and lifecycleScope runs launched blocks on the main thread.
 */
package app.ui.callbacks

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import web.bridge.JsBridge
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelRule
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import app.format.JsonUtils

/**
 * JavaScript interface used by the lucky wheel web page.
 */
class LuckyWheelJsBridge(
    val activity2: LuckyWheelActivity,
    activity: LuckyWheelActivity,
    webView: WebView,
) : JsBridge(activity, webView) {
    @JavascriptInterface
    fun wheelGameResult(result: String) {
        Logger2.info("wheelGameResult result=$result")
        // Gson returns null for the JSON literal null, so that input also launches nothing.
        val field = if (result.length != 0) {
            try {
                JsonUtils.getGson().fromJson(result, LuckyWheelResult::class.java)
            } catch (e: Exception) {
                Logger2.info("e = $e")
                null
            }
        } else {
            null
        }

        field?.let { parsed ->
            activity2.lifecycleScope.launch(block = ShowWheelResultCoroutine(activity2, parsed, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    @JavascriptInterface
    fun wheelGameResultClick(result: String) {
        // No parsing or emptiness check happens here; LoadCachedResultCoroutine receives the
        // string as sent.
        activity2.lifecycleScope.launch(block = LoadCachedResultCoroutine(result, activity2, null) as suspend CoroutineScope.() -> Unit)
    }

    @JavascriptInterface
    fun wheelInfoClick(result: String) {
        val field = if (result.length != 0) {
            try {
                JsonUtils.getGson().fromJson(result, LuckyWheelRule::class.java)
            } catch (e: Exception) {
                Logger2.info("e = $e")
                null
            }
        } else {
            null
        }

        field?.let { parsed ->
            activity2.lifecycleScope.launch { ShowRuleDialogAction(activity2, parsed).show() }
        }
    }
}
