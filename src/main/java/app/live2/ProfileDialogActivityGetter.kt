/*
 * Lazily supplies the dialog fragment's host activity. Every kind returns the same requireActivity
 * result, which throws if the fragment is not attached.
 */
package app.live2

import com.dormeren.app.ui.live.ProfileDialogFragment

class ProfileDialogActivityGetter(
    private val fragment: ProfileDialogFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity()
            1 -> fragment.requireActivity()
            2 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
