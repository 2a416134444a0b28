package zh

import android.view.View
import com.dormeren.app.ui.live.liveCart.LiveWebCartFragment
import app.databinding.LiveCartBinding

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
            // other kinds: the Facebook SDK's FacebookButtonBase click (internal app-event logging, then its listeners), left out (can't compile; README)
        }
    }
}
