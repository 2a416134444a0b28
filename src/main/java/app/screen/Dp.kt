package app.screen

import android.content.Context

/** [value] density-independent pixels in this context's pixels, rounded. */
fun Context.dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)
