/*
 * Runs one optional callback for both action and response events, ignoring the event source; a
 * null callback makes both no-ops.
 */
package ui.events

import ui.listeners.ModifierBuilder
import ui.listeners.ResponseContinuation
import ui.source.EventSource

class CallbackListener(
    private val callback: (() -> Unit)?,
) : ModifierBuilder,
    ResponseContinuation {

    override fun onAction(it: EventSource) {
        callback?.invoke()
    }

    override fun onResponse(it: EventSource) {
        callback?.invoke()
    }

}
