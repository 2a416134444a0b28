/*
 * Passes the view model, the message, both flags, the reply callback and the content slot
 * unchanged and in the same order to MessageBubbleLayout.
 */
package app.chat3

import androidx.compose.runtime.Composable
import lr.MessageBubbleLayout
import app.chat.message.CollectiveMessage
import ui.ChatViewModel

@Composable
fun MessageReplyContent(
    chatVM: ChatViewModel,
    message: CollectiveMessage,
    isCurrentUser: Boolean,
    showSenderName: Boolean,
    replyHandler: (CollectiveMessage) -> Unit,
    content: @Composable () -> Unit
) {
    MessageBubbleLayout(chatVM, message, isCurrentUser, showSenderName, replyHandler, content)
}
