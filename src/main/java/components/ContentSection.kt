package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.chat.message.CollectiveMessage
import app.chat3.MessageBubbleContent
import theme.AppColors
import theme.AppShapes
import ui.ChatViewModel

/**
 * One message of the IM chat (app/chat3 MessageBubble), as the first commit's decompiled
 * `ContentSection.ChatMessageItem` lays it out: the date line when [showReplyPreview] (that code's showTime), then the
 * bubble on the sender's side, mine in the accent colour. [content] draws the message and gets the long-press
 * listener, which hands the message to [onLongPressReply] (the chat quotes it). A tap on a voice message plays it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentSection(
    chatVM: ChatViewModel,
    message: CollectiveMessage,
    isFromMe: Boolean,
    showReplyPreview: Boolean,
    onLongPressReply: (CollectiveMessage) -> Unit,
    content: @Composable (longPressListener: () -> Unit) -> Unit
) {
    val longPressListener = { onLongPressReply(message) }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = if (isFromMe) Alignment.End else Alignment.Start
    ) {
        if (showReplyPreview) {
            MessageBubbleContent(Modifier.align(Alignment.CenterHorizontally), message.sendTime)
        }
        Box(
            Modifier
                .widthIn(max = 280.dp)
                .padding(horizontal = 4.dp)
                .clip(AppShapes.bubble)
                .background(if (isFromMe) AppColors.primary else AppColors.textSecondary)
                .combinedClickable(onLongClick = longPressListener) { playVoice(chatVM, message) }
                .padding(8.dp)
        ) {
            content(longPressListener)
        }
    }
}

/** A voice message (103) becomes the selected one and plays. */
private fun playVoice(chatVM: ChatViewModel, message: CollectiveMessage) {
    if (message.contentType != 103) return
    chatVM.selectedConversationState.value = message
    chatVM.play(message.soundElem.sourceUrl, true)
}
