/*
 * Halves the opacity of a TextView's compound drawables.
 */
package textspan

import android.widget.TextView

/** Draws the text view's compound drawables at half opacity. */
fun TextView.setDrawableContainerHalfAlpha() {
    // mutate() keeps the change to this view's drawables. 128 is half of 255.
    compoundDrawablesRelative.forEach { it?.mutate()?.alpha = 128 }
}
