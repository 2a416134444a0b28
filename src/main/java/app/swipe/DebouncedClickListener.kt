/*
 * Runs clickAction only when more than intervalMillis has passed since the last click it let
 * through, and drops quicker repeats.
 */
package app.swipe

import android.view.View

class DebouncedClickListener(val intervalMillis: Long, val clickAction: (Any?) -> Any? ) : View.OnClickListener {
    var lastClickTime = 0L
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            clickAction(v)
        }
    }
}
