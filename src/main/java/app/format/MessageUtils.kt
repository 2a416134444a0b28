/*
 * Passes the message unchanged to the showInfoToast extension.
 */
package app.format

import app.dispatch.showInfoToast

/** The plain message toast, under the name the challenge screens call it by. */
object MessageUtils {
    fun show(message: String) = message.showInfoToast()
}
