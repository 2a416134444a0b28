/*
 * Handles title clicks according to a kind code: kind 0 opens the referral rules page in a web
 * view, and every other kind presses back on the activity behind the context. Kind 1 and unknown
 * kinds run identical code, so only the difference between 0 and non-zero matters.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import app.media2.Navigator

class TitleClickListener(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = context
        when (kind) {
            // The fixed referral rules URL is opened with a null title argument.
            0 -> Navigator.openWebViewWithOptionalTitle(
                host,
                "https://api.referral.example/referral-rule.html",
                null
            )

            1 -> simpleTitleBack(host)
            else -> variantBack(host)
        }
    }

    // Resolves the hosting activity, possibly behind a theme wrapper, and presses back on it.
    private fun simpleTitleBack(host: Context) {
        // Only an activity, or an activity one level inside a framework or AppCompat theme
        // wrapper, is found; any deeper or non-activity context gives null, and the click does
        // nothing.
        val activity: Activity? = when (host) {
            is Activity -> host
            is ContextThemeWrapper -> host.baseContext as? Activity
            is androidx.appcompat.view.ContextThemeWrapper -> host.baseContext as? Activity
            else -> null
        }
        activity?.onBackPressed()
    }

    // Resolves the hosting activity, possibly behind a theme wrapper, and presses back on it.
    private fun variantBack(host: Context) {
        // Same unwrapping as simpleTitleBack, so kind 1 and any other kind behave alike.
        val activity: Activity? = when (host) {
            is Activity -> host
            is ContextThemeWrapper -> host.baseContext as? Activity
            is androidx.appcompat.view.ContextThemeWrapper -> host.baseContext as? Activity
            else -> null
        }
        activity?.onBackPressed()
    }
}
