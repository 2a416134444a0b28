/*
 * Forwards page-start events unchanged to the default WebViewClient handling and adds no behaviour
 * of its own.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class PageStartClient : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
