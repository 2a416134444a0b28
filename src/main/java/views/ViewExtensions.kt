package views

import android.view.View
import com.dormeren.app.widgets.VariantSimpleTitle

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Pads the title below the status bar (its paddingStatusBar), so a title drawn under the bar starts below it. */
fun VariantSimpleTitle.adaptStatusBar() {
    paddingStatusBar = true
}
