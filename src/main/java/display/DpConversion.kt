package display

import android.content.res.Resources

/** Converts this many dp to pixels with the system display density. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
