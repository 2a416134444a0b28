/*
 * Pushes views down past the status bar by way of their top margin.
 */
package app.ui.common2

import android.view.View
import android.view.ViewGroup
import util.ScreenUtils

/** View helpers shared by the home tabs. */
object AppHelpers {
    /** Moves [view] below the status bar by adding the bar's height to its top margin. */
    fun addStatusBarMargin(view: View) {
        // Views without margin params are left alone; each call adds the height again, so calling
        // twice doubles the offset.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += ScreenUtils.statusBarHeight(view.context)
        view.layoutParams = params
    }
}
