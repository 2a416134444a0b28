/*
 * Draws one chat message row and owns two pieces of passing UI state. A long press on the bubble,
 * or the listener handed to content, puts the message in menuTarget, which opens the message menu.
 * Choosing Delete in that menu puts the message in sheetTarget, which opens the confirming bottom
 * sheet. Closing either one sets its target back to null. A plain tap on the bubble goes to
 * playVoice, which acts only on voice messages.
 */
package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.message.CollectiveMessage
import app.callbacks.MultiActionLambda
import app.chat3.MessageBubbleContent
import app.chat3.MessageDeleteDialog
import app.ui.compose2.ComposeHelpers
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import menu.MenuListener
import theme.AppColors
import theme.AppShapes
import ui.ChatViewModel

/**
 * One message of the IM chat (app/chat3 MessageBubble), as the first commit's decompiled
 * `ContentSection.ChatMessageItem` lays it out: the date line when [showReplyPreview] (that code's showTime), then the
 * bubble on the sender's side, mine in the accent colour. [content] draws the message and gets the long-press
 * listener, which opens the message's menu (app/chat3 MessageDeleteDialog): its Reply hands the message to
 * [onLongPressReply] (the chat quotes it), its Delete opens the confirming sheet ([MessageActionSheet]). A tap on a
 * voice message plays it.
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
    // The menu is open while menuTarget holds the message, the confirming sheet while sheetTarget does.
    var menuTarget by remember { mutableStateOf<CollectiveMessage?>(null) }
    // Both targets are remembered per row, so an open menu or sheet survives recomposition but is
    // lost when the row leaves composition.
    var sheetTarget by remember { mutableStateOf<CollectiveMessage?>(null) }
    // The same listener goes both to the bubble's long click and to content, so a long press on
    // anything content draws opens the same menu.
    val longPressListener = { menuTarget = message }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = if (isFromMe) Alignment.End else Alignment.Start
    ) {
        if (showReplyPreview) {
            // The date line is centred across the row, overriding the column's End or Start
            // alignment, whichever side the bubble is on.
            MessageBubbleContent(Modifier.align(Alignment.CenterHorizontally), message.sendTime)
        }
        // The bubble is capped at 280 dp wide, so long messages wrap. The trailing lambda of
        // combinedClickable is the plain tap: it runs for every message, and playVoice filters out
        // the rest.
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
            // The menu is composed in every bubble but shown only while menuTarget is non-null.
            // Its dismiss clears menuTarget, and the message its delete callback gets goes into
            // sheetTarget.
            MessageDeleteDialog({ menuTarget = null }, { sheetTarget = it }, message, onLongPressReply, menuTarget != null)
        }
    }
    // The sheet sits outside the bubble's Box and is composed only while sheetTarget holds a
    // message, which is the message it deletes.
    sheetTarget?.let { target -> MessageActionSheet({ sheetTarget = null }, target, chatVM) }
}

/**
 * The sheet that confirms a message's deletion (the first commit's decompiled `util2.ContentSection.MessageActionSheet`):
 * a transparent sheet without a drag handle holding the menu list of one red Delete entry, whose choice removes the
 * message through the chat (`MultiActionLambda` 9), and a Cancel; both close it through [onDismissRequest].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MessageActionSheet(onDismissRequest: () -> Unit, message: CollectiveMessage, chatVM: ChatViewModel) {
    // This scope belongs to the sheet's composition and is handed to MultiActionLambda kind 9 with
    // the dismiss callback, the view model and the message.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // skipPartiallyExpanded opens the sheet fully at once, and the transparent container with no
    // drag handle leaves the look to MenuList.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.Transparent,
        dragHandle = null
    ) {
        ComposeHelpers.MenuList(
            listOf(MenuItem(R.string.delete, context.getString(R.string.delete), R.color.c_red_dark)),
            null,
            object : MenuListener {
                override fun onMenuClick(menu: MenuItem) {
                    // Any clicked entry goes to the same lambda; the list holds only the Delete
                    // entry.
                    MultiActionLambda(9, coroutineScope, onDismissRequest, chatVM, message).invoke(menu)
                }

                override fun onCancel() = onDismissRequest()
            }
        )
    }
}

/** A voice message (103) becomes the selected one and plays. */
private fun playVoice(chatVM: ChatViewModel, message: CollectiveMessage) {
    // Only content type 103 gets past this check; a tap on any other message does nothing here.
    if (message.contentType != 103) return
    // The message is set as the selected conversation state before play is called with its sound
    // URL.
    chatVM.selectedConversationState.value = message
    chatVM.play(message.soundElem.sourceUrl, true)
}
