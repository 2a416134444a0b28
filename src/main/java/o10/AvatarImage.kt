/*
 * Passes every argument straight to ContentSection and supplies its trailing content: a lambda
 * that receives the long-press listener from ContentSection and draws the message with
 * collectiveMessageRenderer. The reply handler becomes ContentSection's onLongPressReply, so the
 * row, not the message body, handles replies.
 */
package o10

import androidx.compose.runtime.Composable
import app.chat.message.CollectiveMessage
import app.chat3.collectiveMessageRenderer
import components.ContentSection
import ui.ChatViewModel

/**
 * A custom message of the IM chat (content type 110, a collective message), the other renderer the first commit's
 * `app.chat3.DeferredMessageAction` picks beside `MessageBubble`, with `MessageBubble`'s arguments: the same row
 * ([ContentSection]: date line, bubble, menu), whose content is the first commit's [collectiveMessageRenderer] (the
 * composable of `app.chat3.ComposableHolder.messageContent`), as `ContentSection.ChatMessageItem` takes a content of
 * that shape.
 */
@Composable
fun AvatarImage(
    chatVM: ChatViewModel,
    message: CollectiveMessage,
    isFromMe: Boolean,
    showReplyPreview: Boolean,
    replyHandler: (CollectiveMessage) -> Unit
) {
    ContentSection(
        chatVM = chatVM,
        message = message,
        isFromMe = isFromMe,
        showReplyPreview = showReplyPreview,
        onLongPressReply = replyHandler
    ) { longPressListener ->
        collectiveMessageRenderer(message, longPressListener)
    }
}
