/*
 * Converts between dp and pixels and reads the screen's size and the system bars' sizes. The bar
 * heights come from the platform's own dimen resources, looked up by name through one private
 * helper. At density 2.75, dp(16) rounds 44.0 to 44 pixels, and sizeForView turns 44 back into 16.
 */
package util

import android.content.Context

/** Screen sizes read from the display and the system's bar dimensions, in pixels. */
object ScreenUtils {
    /** dp in pixels at the system's display density. */
    @JvmStatic
    fun dpToPx(dp: Number): Int = Math.round(dp.toFloat() * android.content.res.Resources.getSystem().displayMetrics.density)

    /** The callers' short name for [dpToPx]. */
    @JvmStatic
    fun dp(dp: Number): Int = dpToPx(dp)

    /** dp in pixels at the density of the view's own resources. */
    fun dpToPxForView(dp: Number, view: android.view.View): Int = Math.round(dp.toFloat() * view.resources.displayMetrics.density)

    /** px in dp at the density of the view's own resources (the reverse of [dpToPxForView]). */
    fun sizeForView(px: Int, view: android.view.View): Int = Math.round(px / view.resources.displayMetrics.density)

    /**
     * Reads the context's own resources, whereas dpToPx reads the system's resources.
     */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Width of a centred dialog: four fifths of the screen width, as the app's other centred dialogs use. */
    fun getDialogWidth(context: Context): Int = (screenWidth(context) * 0.8).toInt()

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Same value as screenHeight, under the getter-style name.
     */
    fun getScreenHeight(context: Context): Int = screenHeight(context)

    /**
     * Same value as screenWidth.
     */
    fun getScreenWidth(context: Context): Int = screenWidth(context)

    /** Height of the system navigation bar at the bottom of the screen (0 where there is none). */
    fun bottomInset(context: Context): Int = systemDimen(context, "navigation_bar_height")

    /**
     * Uses the same lookup, so it gives 0 when the platform defines no such dimen.
     */
    fun statusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    /**
     * getIdentifier returns 0 for a name the platform doesn't define, so an absent bar reads as 0
     * instead of throwing on an invalid id.
     */
    private fun systemDimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
