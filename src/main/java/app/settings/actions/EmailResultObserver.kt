/*
 * Handles email results delivered as Resource values and skips any whose data is null. Kind 0
 * posts a DismissDialogRunnable to the dialog's root view. Any other kind adds an
 * EmailCodeInputFragment that carries the email inside the dialog, unless one is already attached.
 */
package app.settings.actions

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.databinding.DialogFragmentRootBinding
import app.base.Resource
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingBottomFragment
import com.dormeren.app.settings.EditEmailDialogFragment
import com.dormeren.app.settings.EmailCodeInputFragment
import com.helper.base.R as BaseR
import androidx.core.os.bundleOf

class EmailResultObserver(private val owner: EditEmailDialogFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Resource, or data that is not a String, throws
                // ClassCastException.
                val res = value as Resource<*>
                val email = res.data as String?
                if (email == null) return
                val target = owner as BaseBindingBottomFragment<*>
                // Throws NullPointerException if the binding is null at this point.
                val binding: ViewBinding = target.binding!!
                (binding as DialogFragmentRootBinding).rootView.post(DismissDialogRunnable(target, 12))
                return
            }
            else -> {
                val res = value as Resource<*>
                val email = res.data as String?
                if (email == null) return
                val fm = owner.childFragmentManager
                val tag = "EmailCodeInputFragment"
                val existing = fm.findFragmentByTag(tag)
                // Only adds the code input page when it is not already attached
                if (existing == null) {
                    val fragment = EmailCodeInputFragment()
                    // The email goes to the new page under the key k_email.
                    fragment.arguments = bundleOf(Pair("k_email", email))
                    val transaction = fm.beginTransaction()
                    transaction.setCustomAnimations(BaseR.anim.activity_default_open_enter, BaseR.anim.activity_default_open_exit, BaseR.anim.activity_default_close_enter, BaseR.anim.activity_default_close_exit)
                    transaction.add(R.id.dialogRoot, fragment, tag)
                    // With the back stack entry, back removes the page and plays the two close
                    // animations given above.
                    transaction.addToBackStack(tag)
                    transaction.commit()
                    return
                }
                return
            }
        }
    }
}
