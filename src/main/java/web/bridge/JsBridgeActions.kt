/*
 * Top-level actions that a web page's bridge calls, each acting on the bridge's activity. They
 * open pages and browsers, share, open a profile or the gift card history, close the page and set
 * the status bar icon colours.
 */
package web.bridge

import android.content.Intent
import androidx.core.view.WindowCompat
import app.media2.Navigator
import app.share.launchShare
import app.share.sendShareText
import app.ui.util2.resolveRouteTarget
import com.dormeren.app.feat.giftCard.GiftCardHistoryActivity

// What the page's JsBridge calls do, on the main thread the bridge launches them on.

/** Opens [url] in a new in-app web page (or the browser, when a url checker says so). */
fun openNewBrowser(url: String, bridge: JsBridge) = Navigator.openUrl(bridge.activity, url)

/** Opens [url] in the external browser. */
fun openBrowser(url: String, bridge: JsBridge) = Navigator.openExternalUrl(bridge.activity, url)

/**
 * Starts the gift card history screen over the web page.
 */
fun openVoucherGiftHistory(bridge: JsBridge) =
    bridge.activity.startActivity(Intent(bridge.activity, GiftCardHistoryActivity::class.java))

/** Shares a link built for the page's [shareType] (a link-page label) and target. */
fun shareWeb(shareType: String, shareTargetId: String, title: String, des: String, pictureUrl: String, bridge: JsBridge) =
    bridge.activity.launchShare(shareType.resolveRouteTarget(), shareTargetId, title, des, pictureUrl)

/** Shares [link] as it is. */
fun shareLinkWeb(link: String, bridge: JsBridge) = bridge.activity.sendShareText(link)

/**
 * Opens the public profile of userId.
 */
fun profileProductPage(userId: String, bridge: JsBridge) = Navigator.openPublicProfile(bridge.activity, userId)

/**
 * Finishing the activity closes the whole web page.
 */
fun closeWeb(bridge: JsBridge) = bridge.activity.finish()

/** Dark status bar icons when [isLight] (for a light page), light ones otherwise. */
fun setStatusBarLight(isLight: Boolean, bridge: JsBridge) {
    val window = bridge.activity.window
    // Goes through WindowCompat, so the same call works on platform versions with and without the
    // newer insets API.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}
