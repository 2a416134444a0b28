/*
 * On invocation, supplies the fragment's host activity when kind is 0 and the fragment itself for
 * any other kind.
 */
package app.profile.ui

import com.dormeren.app.ui.profile.EditProfileFragment

class EditProfileContextProvider(private val fragment: EditProfileFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
