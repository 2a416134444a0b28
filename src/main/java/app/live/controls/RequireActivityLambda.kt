/*
 * Supplies the mic controller dialog's hosting activity; every type value returns
 * requireActivity(), which throws when the dialog is detached.
 */
package app.live.controls

import androidx.fragment.app.FragmentActivity
import com.dormeren.app.ui.live.videoLive.MicControllerDialogFragment

class RequireActivityLambda(private val fragment: MicControllerDialogFragment, private val type: Int) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return when (this.type) {
            0 -> this.fragment.requireActivity()
            else -> this.fragment.requireActivity()
        }
    }
}
