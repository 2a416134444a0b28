/*
 * Converts dp to pixels with the system Resources' density. The Int form rounds, so 3 dp at
 * density 2.625 is 7.875, giving 8 px; the Float form keeps the fraction.
 */
package dimens

import android.content.res.Resources

/** dp in pixels at the display's density. */
val Int.dp: Int get() = Math.round(this * Resources.getSystem().displayMetrics.density)

val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** The function form of [dp], as the widgets call it. */
fun Float.dpToPx(): Float = dp

/** The function form of [dp] for whole dp values, as the handlers call it. */
fun Int.dp2px(): Int = dp
