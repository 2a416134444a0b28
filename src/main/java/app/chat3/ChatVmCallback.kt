/*
 * Adapts ChatViewModel.sendVoice to a (String?, Long) callback, swapping the argument order.
 */
package app.chat3

import ui.ChatViewModel

fun sendVoiceAction(chatVM: ChatViewModel): (String?, Long) -> Unit = { s: String?, long: Long ->
    chatVM.sendVoice(long, s)
}
