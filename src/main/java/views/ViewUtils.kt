/*
 * Static helpers, callable from Java, that pass status bar work to ScreenUtils and SystemBars and
 * clip views to circles.
 */
package views

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ui.SystemBars
import util.ScreenUtils

/** View helpers of the live and profile screens. */
object ViewUtils {
    /** The status bar's height in pixels. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = ScreenUtils.statusBarHeight(context)

    /** Moves the view's content below the status bar by adding the bar's height to its top padding. */
    @JvmStatic
    fun fitStatusBar(view: View) = SystemBars.fitSystemWindows(view)

    /** Clips the avatar to the circle its bounds hold. */
    @JvmStatic
    fun roundAvatar(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval follows the view's size at each outline query, so a view that is not
                // square becomes an ellipse.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without this, the outline shapes only the shadow and not the drawing.
        view.clipToOutline = true
    }
}
