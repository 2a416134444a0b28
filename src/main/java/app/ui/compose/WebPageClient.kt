/*
 * Records in the activity the URL of each page the WebView finishes loading, storing an empty
 * string when the URL is null.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dormeren.app.ui.WebViewActivity

class WebPageClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.loadedUrl = url.orEmpty()
    }
}
