/*
 * Sends link taps from an expandable text to the app's navigator, with the kind choosing the
 * behaviour.
 */
package handlers

import app.media2.Navigator
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.dormeren.app.App

/**
 * Link taps in an expandable text; [kind] says whose. 3: the AI spread's reading opens the tapped
 * link through the app's link opener, from the foreground activity.
 */
class LinkClickHandler(private val kind: Int) : ExpandableTextView.OnLinkClickListener {
    override fun onLinkClickListener(link: Any?) {
        when (kind) {
            // Nothing happens when no foreground activity is held or its reference is cleared;
            // other kinds are ignored.
            3 -> App.currentActivity?.get()?.let { Navigator.openUrl(it, link.toString()) }
        }
    }
}
