/*
 * Pushes a view's content down by the status bar's height.
 */
package ui

import android.view.View
import util.ScreenUtils

/** Fits views below the system bars. */
object SystemBars {
    /** Adds the status bar's height to the view's top padding, so its content starts below the bar. */
    fun fitSystemWindows(view: View) {
        // The height is added to the current top padding, so every call adds it again. The other
        // three sides stay as they are.
        view.setPadding(view.paddingLeft, view.paddingTop + ScreenUtils.statusBarHeight(view.context), view.paddingRight, view.paddingBottom)
    }
}
