/*
 * Opens one of three fixed web pages on click, chosen by the index given at construction.
 */
package app.ui.about

import android.view.View
import app.media2.Navigator
import com.dormeren.app.about.AboutUsActivity

class AboutLinkClickListener(
    private val activity: AboutUsActivity,
    private val linkIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (linkIndex) {
            0 -> {
                Navigator.openUrl(activity, "https://api.service.example/terms-use.html")
            }

            1 -> {
                Navigator.openUrl(activity, "https://api.service.example/privacy-terms.html")
            }

            else -> {
                // Any index other than 0 or 1, negatives included, opens the founder story page.
                Navigator.openUrl(activity, "https://api.service.example/founder-story.html")
            }
        }
    }
}
