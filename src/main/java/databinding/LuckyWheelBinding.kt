package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dormeren.app.R
import com.dormeren.app.widgets.SimpleTitle

/** View binding of the lucky wheel screen (activity_lucky_wheel_web): its title bar and the wheel's web page. */
class LuckyWheelBinding(
    private val rootView: LinearLayout,
    @JvmField val webTitle: SimpleTitle,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LuckyWheelBinding {
            val root = inflater.inflate(R.layout.activity_lucky_wheel_web, null, false) as LinearLayout
            val title = ViewBindings.findChildViewById<SimpleTitle>(root, R.id.web_title)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.web_title))
            val web = ViewBindings.findChildViewById<WebView>(root, R.id.web_view)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.web_view))
            return LuckyWheelBinding(root, title, web)
        }
    }
}
