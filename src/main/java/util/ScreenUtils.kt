package util

import android.content.Context
import android.content.res.Resources

/** Screen sizes read from the display and the system's bar dimensions, in pixels. */
object ScreenUtils {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** dp in pixels at the system's density, rounded to the nearest pixel. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Height of the system navigation bar at the bottom of the screen (0 where there is none). */
    fun bottomInset(context: Context): Int = systemDimen(context, "navigation_bar_height")

    fun statusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    private fun systemDimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
