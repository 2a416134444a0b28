/*
 * Holds a list with a mode flag: as a tab configurer it labels each tab with the list item at its
 * position, and as a listener event in mode 0 it hands the whole list to onCues.
 */
package androidx.media3.exoplayer

import analytics.EventListener
import analytics.EventTime
import com.google.android.material.tabs.b_2
import events.ListenerEvent
import player.PlayerListener
import tabs.TabConfigurer

class y_2(@JvmField val b: List<*>, @JvmField val a: Int) : ListenerEvent, TabConfigurer {

    /**
     * Always uses mode 1 and stores only the list, so invoke does not call onCues.
     */
    constructor(eventTime: EventTime, tabs: List<*>) : this(tabs, 1)

    override fun onConfigureTab(tab: b_2, position: Int) {
        // Each item must be a CharSequence, and position must be a valid index into b.
        tab.c(b[position] as CharSequence)
    }

    override fun invoke(obj: Any) {
        when (a) {
            0 -> (obj as PlayerListener).onCues(b)
            else -> obj as EventListener
        }
    }
}
