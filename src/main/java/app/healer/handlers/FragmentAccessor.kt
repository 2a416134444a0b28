/*
 * Supplier that returns the same PublicProfileFragment instance on every call.
 */
package app.healer.handlers

import com.dormeren.app.ui.healer.PublicProfileFragment

class FragmentAccessor(val fragment: PublicProfileFragment, private val index: Int) : () -> PublicProfileFragment {
    override fun invoke(): PublicProfileFragment = fragment
}
