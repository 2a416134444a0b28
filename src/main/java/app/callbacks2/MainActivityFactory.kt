/*
 * Creates a new helper bound to the activity on each call: kind 0 gives ActionPopupWindow, any
 * other kind gives RtmEventHandler.
 */
package app.callbacks2

import com.dormeren.app.ui.home.MainActivity

class MainActivityFactory(
    val activity: MainActivity,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when(kind){
        1-> RtmEventHandler(activity)
        0-> ActionPopupWindow(activity)
        else -> RtmEventHandler(activity)
    }
}
