package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity behind this context, walking the ContextWrapper chain; throws when there is none. */
fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No activity behind this context")
}
