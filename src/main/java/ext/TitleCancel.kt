package ext

import android.app.Activity
import android.content.ContextWrapper
import com.dormeren.app.widgets.VariantSimpleTitle

/** The title's back button cancels the screen: it finishes the activity that hosts the title. */
fun VariantSimpleTitle.cancelable() = setLeftListener {
    var context = context
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    (context as? Activity)?.finish()
}
