/*
 * Wraps an ActionDispatcher as a plain () -> Unit callback; invoking it calls the dispatcher for
 * any value of kind.
 */
package app.challenge.ui

import app.billing.ui.ActionDispatcher

class ClickListenerAction(
    private val clickListener: ActionDispatcher,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> clickListener.invoke()
            else -> clickListener.invoke()
        }
    }
}
