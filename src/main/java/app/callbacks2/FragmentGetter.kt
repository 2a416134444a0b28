/*
 * Supplies an object from a community fragment on demand: state 0 yields its host activity, and
 * any other state yields the fragment itself.
 */
package app.callbacks2

import com.dormeren.app.ui.home.HomeCommunityFragment

class FragmentGetter(
    private val fragment: HomeCommunityFragment,
    private val state: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (state) {
            0 -> {
                fragment.requireActivity()
            }
            1 -> {
                fragment
            }
            else -> {
                fragment
            }
        }
    }
}
