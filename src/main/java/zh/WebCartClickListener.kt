package zh

import android.view.View
import com.dormeren.app.ui.live.liveCart.LiveWebCartFragment
import com.facebook.FacebookButtonBase
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import app.databinding.LiveCartBinding
import `in`.b_2

/**
 * Shared click listener.
 *
 * kind 0: back button of a LiveWebCartFragment, going back in its web view or closing the dialog
 * any other kind: click on a FacebookButtonBase, logging the tap before the button's own listeners run
 */
class WebCartClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * kind picks the role, and target must match it or the cast throws.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as LiveWebCartFragment
                // The binding is non-null only while the fragment's view exists, so a click after
                // the view is destroyed throws here.
                val binding = fragment.binding!!
                if ((binding as LiveCartBinding).webView.canGoBack()) {
                    val binding = fragment.binding!!
                    (binding as LiveCartBinding).webView.goBack()
                } else {
                    // The state-loss variant avoids an exception when the click arrives after
                    // state has been saved.
                    fragment.dismissAllowingStateLoss()
                }
            }
            else -> {
                val buttonBase = target as FacebookButtonBase
                val context = buttonBase.getContext()
                val eventLogger = InternalAppEventsLogger(context, null as String?)
                // The tap is logged only while automatic app-event logging is enabled.
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    eventLogger.a.a(buttonBase.b, null, null, true, b_2.b())
                }
                // Only one listener runs: d when it is set, otherwise c.
                val listener = buttonBase.d
                if (listener != null) {
                    listener.onClick(v)
                } else {
                    val clickListener = buttonBase.c
                    clickListener?.onClick(v)
                }
            }
        }
    }
}
