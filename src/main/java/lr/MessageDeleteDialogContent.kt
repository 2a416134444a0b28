/*
 * Renders a chat message's long-press menu as a Material 3 dropdown whose entries depend on the
 * message's content type. Reply appears for type 101 and copy for types 101 and 114. A copy of the
 * inner text appears for type 110 messages with ex 65600 whose collective payload has content, and
 * delete always appears. Each entry hands its work to an ActionLambda or a callback and closes the
 * menu through onDismissRequest, while expanded alone controls visibility.
 */
package lr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.message.CollectiveMessage
import app.compose.callback.ActionLambda
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import app.text.span.AppFonts
import com.dormeren.app.R
import theme.AppShapes

/**
 * The long-press menu of a chat message (app/chat3 MessageDeleteDialog), as the first commit's decompiled
 * `util2.ContentSection.MessageOptionsMenu` and its entries (`alleria.ChatMessageContent`'s menu) lay it out: a
 * dropdown open while [expanded], 228 wide, in the menu shape: Reply (texts: hands the message to [replyHandler]),
 * Copy (texts and quotes: `ActionLambda` 18; a collective message's text: `ActionLambda` 19) and Delete (`ActionLambda` 20: hands the message to [onDeleteRequest],
 * which asks through its confirming sheet), each closing the menu.
 */
@Composable
fun MessageDeleteDialogContent(
    onDismissRequest: () -> Unit,
    onDeleteRequest: (CollectiveMessage) -> Unit,
    message: CollectiveMessage,
    replyHandler: (CollectiveMessage) -> Unit,
    expanded: Boolean
) {
    // A scope tied to this composition, handed to the delete action; coroutines launched in it are
    // cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Compose's clipboard access, passed to both copy actions.
    val clipboard = LocalClipboardManager.current
    // Overrides extraSmall only inside this block, because Material 3's DropdownMenu takes its
    // container shape from extraSmall by default; the other shapes keep the theme's values.
    MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = AppShapes.menu)) {
        // Stays in composition while expanded is false but shows nothing; onDismissRequest fires
        // on an outside tap or back press.
        DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
            // A fixed width, so every row spans 228 dp whatever the label length.
            Column(Modifier.width(228.dp)) {
                // Reply is offered only for type 101, and the callback runs before the menu
                // closes.
                if (message.contentType == 101) {
                    MenuEntry(stringResource(R.string.reply)) {
                        replyHandler(message)
                        onDismissRequest()
                    }
                    HorizontalDivider(thickness = 0.dp, color = Color.White)
                }
                // Copy for types 101 and 114 gives ActionLambda kind 18 the whole message; a new
                // action object is built on each recomposition.
                if (message.contentType == 101 || message.contentType == 114) {
                    val copy = ActionLambda(18, message, clipboard, context, onDismissRequest)
                    MenuEntry(stringResource(R.string.im_msg_copy_text)) { copy() }
                    HorizontalDivider(thickness = 0.dp, color = Color.White)
                }
                // A collective message (custom 110 of ex 65600) copies its text (`ActionLambda` 19), as the first
                // commit's `ChatMessageContent` adds that entry when the payload holds a content.
                val collectiveText = if (message.contentType == 110 && message.ex.toString().toIntOrNull() == 65600) {
                    (message.getCollectiveMessage() as? IMCollectiveMessage)?.content
                } else null
                // The entry appears only when the type is 110, ex parses to 65600 (a null or
                // non-numeric ex gives null and fails) and the payload is an IMCollectiveMessage
                // with non-null content.
                if (collectiveText != null) {
                    // Unlike kind 18, this action gets the extracted text rather than the message.
                    val copy = ActionLambda(19, clipboard, collectiveText, context, onDismissRequest)
                    MenuEntry(stringResource(R.string.im_msg_copy_text)) { copy() }
                    HorizontalDivider(thickness = 0.dp, color = Color.White)
                }
                // Delete is always offered; it receives the scope and onDeleteRequest, so the
                // caller decides how the deletion is confirmed and carried out.
                val delete = ActionLambda(20, coroutineScope, onDeleteRequest, message, onDismissRequest)
                MenuEntry(stringResource(R.string.delete)) { delete() }
            }
        }
    }
}

/** One 48-high row of the menu. */
@Composable
private fun MenuEntry(text: String, onClick: () -> Unit) {
    // The clickable comes before the padding, so the whole 48 dp row, padding included, is the
    // touch target.
    Row(
        Modifier.fillMaxWidth().height(48.dp).clickable(onClick = onClick).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // White text, matching the white dividers, on the menu's container.
        Text(text = text, color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.primary)
    }
}
