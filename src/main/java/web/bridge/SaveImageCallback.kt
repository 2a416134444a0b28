/*
 * Saves the image at url while a loading indicator is shown, then reports the outcome to page
 * JavaScript. The save runs on Dispatchers.IO. The loading calls and evaluateJavascript run in the
 * caller's context, which is the main thread when JsBridge launches this.
 */
package web.bridge

import app.share.ShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageCallback(
    private val bridge: JsBridge,
    private val callbackName: String,
    private val url: String,
) {

    suspend fun run() {
        ShareUtils.showLoading(bridge.activity, true)
        val isSuccess =
            withContext(Dispatchers.IO) {
                BranchUrlValidator(
                    url,
                    bridge
                ).validate()
            }

        ShareUtils.showLoading(bridge.activity, false)

        // Builds a call to the page function. For example, callbackName "onSaved" with a result of
        // true gives "javascript:onSaved(true)". No result callback is needed, so null is passed.
        bridge.webView.evaluateJavascript("javascript:$callbackName($isSuccess)", null)
    }
}
