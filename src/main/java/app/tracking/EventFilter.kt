/*
 * Holds a switchable set of blocked event names and strips matching AppEvent entries from a
 * caller's list in place.
 */
package app.tracking

import com.facebook.appevents.AppEvent

object EventFilter {
    @JvmField
    val pendingEvents = ArrayList<AppEvent>()
    @JvmField
    val blockedTypes = HashSet<String>()
    @JvmField
    var filterEnabled = false

    // Drops events of a blocked type while filtering is on
    @JvmStatic
    fun removeBlocked(events: ArrayList<AppEvent>) {
        // With filtering off the list is left unchanged; removal goes through the iterator so the
        // list can be edited while it is walked.
        if (!filterEnabled) return
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val ev = iterator.next()
            if (blockedTypes.contains(ev.name)) {
                iterator.remove()
            }
        }
    }
}
