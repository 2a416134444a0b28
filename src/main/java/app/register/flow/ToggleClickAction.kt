/*
 * Click handler that sends the inverse of the captured checked flag to the listener, and throws if
 * the listener is null.
 */
package app.register.flow

import app.giftcard.ui.CallbackDispatcher

class ToggleClickAction(
    val clickListener: CallbackDispatcher?,
    val checked: Boolean
) : Function0<Any?> {
    override fun invoke(): Any? {
        clickListener!!.invoke(checked.not())
        return Unit
    }
}
