package ext

import com.dormeren.app.widgets.VariantSimpleTitle
import views.setupFinish

/** The title's back button cancels the screen: it finishes the activity that hosts the title. */
fun VariantSimpleTitle.cancelable() = setupFinish()
