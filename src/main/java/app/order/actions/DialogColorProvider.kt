/*
 * Resolves a colour int from the fragment's context: kind 0 gives c_green_2 and every other kind
 * gives c_white.
 */
package app.order.actions

import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.R

class DialogColorProvider(private val fragment: BuyAgainOrChangeDialogFragment, private val kind: Int) : Function0<Int> {
    override fun invoke(): Int {
        return when (kind) {
            // requireContext throws if the fragment is not attached.
            0 -> fragment.requireContext().getColor(R.color.c_green_2)
            else -> fragment.requireContext().getColor(R.color.c_white)
        }
    }
}
