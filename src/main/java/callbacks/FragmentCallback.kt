/*
 * Routes a confirm dialog's answer to the fragment that opened it, choosing the action by an int
 * kind.
 */
package callbacks

import androidx.fragment.app.Fragment
import app.ui.dialog.ConfirmCallback
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment

/**
 * A fragment's answer to its confirm dialog; [kind] says which. 24: the AI spread's "refresh
 * question?" dialog resets the spread when confirmed.
 */
class FragmentCallback(private val fragment: Fragment, private val kind: Int) : ConfirmCallback {
    override fun onConfirm(isPositive: Boolean) {
        when (kind) {
            // Kinds other than 24 do nothing; the cast throws if kind 24 comes with any other
            // fragment, and a negative answer does nothing.
            24 -> if (isPositive) (fragment as AiSpreadFragment).resetSpread()
        }
    }
}
