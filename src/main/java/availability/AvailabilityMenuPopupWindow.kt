/*
 * Popup menu whose item clicks go to a DispatchLambda built on this window; the listener passed in
 * is stored.
 */
package availability

import android.content.Context
import app.compose.callback.DispatchLambda
import com.dormeren.app.widgets.popup.SimpleMenuPopupWindow

class AvailabilityMenuPopupWindow(
    context: Context,
    val listener: DispatchLambda
) : SimpleMenuPopupWindow(context) {
    init {
        itemClickListener = DispatchLambda(this, 24)
    }
}
