/*
 * Once connected and holding no messages, starts a new chat with thatId or loads the existing
 * conversation, depending on whether a conversation id is set.
 */
package app.chat3

import androidx.compose.runtime.State
import ui.ChatViewModel

/**
 * Ensure chat is started or loaded when connected
 */
class ConnectionStateCheck(
    private val thatId: String,
    private val chatHolder: ChatViewModel,
    private val connected: State<Boolean>,
) {
    suspend operator fun invoke() {
        timber.log.Timber.i("thatId=$thatId, connected=${connected.value}")
        if (connected.value) {
            if (chatHolder.messages.isEmpty()) {
                // An empty id means there is no conversation yet, so one is started in the current
                // chat mode.
                if (chatHolder.conversationId.isEmpty()) {
                    chatHolder.startChat(chatHolder.chatMode, thatId)
                } else {
                    chatHolder.loadMessages(chatHolder.conversationId)
                }
            }
        }
    }
}
