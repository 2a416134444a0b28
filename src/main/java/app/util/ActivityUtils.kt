/*
 * Reports whether an activity can still be used; a null activity counts as not alive.
 */
package app.util

import android.app.Activity

object ActivityUtils {
    /** Whether [activity] is still usable: neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
