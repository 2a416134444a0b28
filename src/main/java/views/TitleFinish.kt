/*
 * Wires a title bar's back button to finishing its activity and turns on its status bar padding.
 */
package views

import android.app.Activity
import android.content.ContextWrapper
import com.dormeren.app.widgets.VariantSimpleTitle

/** The title's back button finishes the activity that hosts the title. */
fun VariantSimpleTitle.setupFinish() = setLeftListener {
    var context = context
    // Unwraps context wrappers until it reaches an Activity; when it finds none, nothing is
    // finished.
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    (context as? Activity)?.finish()
}

/** Pads the title below the status bar (its paddingStatusBar), so a title drawn under the bar starts below it. */
fun VariantSimpleTitle.adaptStatusBar() {
    paddingStatusBar = true
}
