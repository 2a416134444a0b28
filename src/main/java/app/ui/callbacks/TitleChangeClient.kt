/*
 * Copies each page title reported by a web view into the title bar of the screen that owns it,
 * with an integer kind deciding how the target is cast. Three kinds write into the screen's web
 * title view, and any other kind passes the title to a caller-supplied function. Each branch first
 * runs the default WebChromeClient handling.
 */
package app.ui.callbacks

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.databinding.WebViewBinding
import app.util.ActivityUtils
import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.payment.WebPayActivity

/**
 * Shows the page title in the owning screen's title bar; [kind] selects which screen [target] is.
 */
class TitleChangeClient(val target: Any, val kind: Int) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        val t: Any = this.target
        val k: Int = this.kind
        when (k) {
            0 -> {
                super.onReceivedTitle(view, title)
                val mactivity = t as LuckyWheelActivity
                (mactivity.binding!! as WebViewBinding).webTitle.title = title
            }

            1 -> {
                super.onReceivedTitle(view, title)
                val mactivity = t as WebViewActivity
                // A title given to the screen takes precedence over the page title.
                if (ActivityUtils.isAlive(mactivity) && mactivity.customTitle == null) {
                    if ((mactivity.binding!! as WebViewBinding).webTitle.getVisibility() == View.VISIBLE) {
                        (mactivity.binding!! as WebViewBinding).webTitle.title = title
                    }
                }
            }

            2 -> {
                super.onReceivedTitle(view, title)
                val mactivity = t as WebPayActivity
                (mactivity.binding!! as WebViewBinding).webTitle.title = title
            }

            else -> {
                super.onReceivedTitle(view, title)
                // A target that is not a one-argument function throws at this cast.
                val function1 = t as (String) -> Unit
                function1.invoke(title)
            }
        }
    }
}
