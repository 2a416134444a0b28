/*
 * Handles clicks on the account screen by kind: kind 0 passes the click to the fragment's account
 * action, and any other kind opens the email edit dialog on the activity's fragment manager.
 */
package app.settings.actions

import android.view.View
import com.dormeren.app.settings.AccountFragment
import com.dormeren.app.settings.EditEmailDialogFragment

class AccountClickListener(private val owner: AccountFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.onAccountActionClick()
            else -> {
                val activity = owner.requireActivity()
                val fm = activity.supportFragmentManager
                // Once state is saved, showNow would throw IllegalStateException, so the click is
                // dropped.
                if (fm.isStateSaved) return
                val tag = "EditEmailDialogFragment"
                val existing = fm.findFragmentByTag(tag)
                // Only shows the dialog when no fragment with this tag is attached yet
                if (existing == null) {
                    // showNow commits at once, so a fast second tap already finds the tag.
                    EditEmailDialogFragment().showNow(fm, tag)
                }
                return
            }
        }
    }
}
