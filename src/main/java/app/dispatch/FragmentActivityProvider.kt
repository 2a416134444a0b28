package app.dispatch

import androidx.fragment.app.Fragment

/**
 * Supplies either the fragment itself or its host activity, depending on [kind].
 */
class FragmentActivityProvider(@JvmField val fragment: Fragment, @JvmField val kind: Int) :
    () -> Any? {
    /**
     * Kinds 1 and 2 return the host activity and throw if the fragment is not attached; every
     * other kind returns the fragment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment
        1 -> fragment.requireActivity()
        2 -> fragment.requireActivity()
        3 -> fragment
        else -> fragment
    }
}
