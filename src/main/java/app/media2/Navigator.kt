package app.media2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.dormeren.app.feat.sys.entity.UrlChecker
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.alleria.AlleriaActivity

object Navigator {

    @JvmField
    val urlCheckers = ArrayList<UrlChecker>()

    // urls matching a checker of link type 2 open in the external browser
    @JvmStatic
    fun openUrl(from: Context, url: String) {
        val lc = urlCheckers.find { url.contains(it.url, true) }
        if (lc != null && lc.linkType == 2) {
            openExternalUrl(from,url)
        } else {
            openWebViewWithOptionalTitle(from,url)
        }
    }

    @JvmStatic
    fun openWebViewWithOptionalTitle(from: Context, url: String, title:String? = null)
        = openWebView(from, url, title, true)

    @JvmStatic
    fun openWebView(from: Context, url: String, title:String?, isShowTitleBAr: Boolean) {
        var targetUrl = url
        if (!targetUrl.startsWith("http")) {
            targetUrl = "https://$targetUrl"
        }
        val context = from
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("k_url", targetUrl)
        // The title extra is added only when a title is given, so otherwise it is absent rather
        // than null.
        if(title != null)
            intent.putExtra("k_title", title)
        intent.putExtra("kTitleBar", isShowTitleBAr)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openExternalUrl(from: Context, url: String) {
        // Errors such as no app handling ACTION_VIEW are caught and printed, and nothing opens.
        try {
            var targetUrl = url
            if (!targetUrl.startsWith("http")) {
                targetUrl = "https://$targetUrl"
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
            from.startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openAlleria(from: ComponentActivity) {
        from.startActivity(Intent(from, AlleriaActivity::class.java))
    }

    @JvmStatic
    fun openPublicProfile(context: Context, guid: String, isReplace: Boolean = false) {
        context.startActivity(PublicProfileActivity.newInstance(context, guid, isReplace, null))
    }

}
