/*
 * Supplies either the fragment's host activity (kind 0) or the fragment itself (other kinds) on
 * each call.
 */
package app.register.flow

import com.dormeren.app.feat.register.CompleteUserInfoFragment
import kotlin.jvm.internal.Lambda

class FragmentActivityProvider(
    val fragment: CompleteUserInfoFragment?,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Throws if the fragment is null, or if it is not attached to an activity.
            0 -> fragment!!.requireActivity()
            else -> fragment
        }
}
