/*
 * Supplies the fragment's host activity on demand; both kinds return the same value, and
 * requireActivity throws when the fragment is not attached.
 */
package app.settings.actions

import com.dormeren.app.settings.AccountFragment

class ActivityLookupLambda(private val owner: AccountFragment, private val kind: Int) : (() -> Any?) {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = owner.requireActivity()
                return activity
            }
            else -> {
                val activity = owner.requireActivity()
                return activity
            }
        }
    }
}
