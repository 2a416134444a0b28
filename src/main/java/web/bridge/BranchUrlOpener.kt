/*
 * Opens a link that the web page sends as JSON. It parses the string into a BranchUrl, tries to
 * start a Branch session for its url, and falls back to opening the link outside the app.
 */
package web.bridge

import app.media2.Navigator
import app.share.ShareUtils
import com.dormeren.app.feat.webview.BranchUrl
import app.format.JsonUtils
import logging.Logger2

class BranchUrlOpener(
    private val url: String?,
    private val bridge: JsBridge
) {

    suspend fun open() {
        // Null, empty or unparseable input gives null, and the method then does nothing. Parse
        // errors are only logged.
        val branchUrl: BranchUrl? =
            if (url.isNullOrEmpty()) null else try {
                JsonUtils.gson.fromJson(url, BranchUrl::class.java)
            } catch (e: Exception) {
                Logger2.d("e = $e")
                null
            }

        branchUrl?.let {
            // A parsed object with no url ends open() here.
            val link = it.url ?: return

            val isBranch = ShareUtils.initBranchSession(
                bridge.activity,
                link
            )

            // Only a null result from initBranchSession opens the external browser; any non-null
            // value counts as handled.
            if (isBranch == null) {
                //openUrl
                Navigator.openExternalUrl(
                    bridge.activity,
                    link
                )
            }
        }

    }
}
