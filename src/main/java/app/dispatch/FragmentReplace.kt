/*
 * Replaces the fragment in a container without the exception a plain commit throws once the
 * activity's state is saved.
 */
package app.dispatch

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts [fragment] in [containerViewId] under [tag]. Once the activity's state is saved the
 * transaction is committed only when [allowingStateLoss] is set (commitAllowingStateLoss), so it
 * never throws for a saved state; before that it is committed normally.
 */
fun FragmentActivity.replaceFragmentSafely(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    tag: String,
    allowingStateLoss: Boolean = false,
) {
    val manager = supportFragmentManager
    val transaction = manager.beginTransaction().replace(containerViewId, fragment, tag)
    // If the state is saved and allowingStateLoss is false, the transaction is built but never
    // committed, so the call changes nothing.
    if (!manager.isStateSaved) {
        transaction.commit()
    } else if (allowingStateLoss) {
        transaction.commitAllowingStateLoss()
    }
}
