/*
 * Returns the fragment's host activity for every kind; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.profile.ui

import com.dormeren.app.ui.profile.FavoriteHealersFragment

class RequireActivityLambda(private val fragment: FavoriteHealersFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
