/*
 * WebViewClient whose page-start callback only delegates to the base class, keeping default
 * behavior.
 */
package app.dispatch2

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class PageStartedWebViewClient : WebViewClient() {
    override fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
    }
}
