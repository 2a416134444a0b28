/*
 * Keeps a live-cart fragment's back icon in step with the web view by comparing each finished
 * page's URL with the fragment's cart URL.
 */
package zh

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dormeren.app.R
import com.dormeren.app.ui.live.liveCart.LiveWebCartFragment
import app.databinding.LiveCartBinding

class LiveWebViewClient(val fragment: LiveWebCartFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    // The cart page itself shows a close icon; any other page shows a back chevron.
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A null URL becomes an empty string, which differs from any non-empty cartUrl and so
        // shows the chevron.
        val currentUrl = url ?: ""
        // While the fragment is not resumed, a finished page leaves the icon unchanged.
        if (fragment.isResumed()) {
            val binding = fragment.binding!! as LiveCartBinding
            binding.backIcon.setImageResource(
                if (currentUrl != fragment.cartUrl) R.drawable.ic_chevron_back_outline
                else R.drawable.ic_close
            )
        }
    }
}
