/*
 * Small visibility helpers; hiding uses GONE, so the view also gives up its layout space.
 */
package views

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Shows the view when [visible] is true, else hides it (gone). */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
