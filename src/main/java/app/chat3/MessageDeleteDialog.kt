/*
 * Passes every argument unchanged and in the same order to MessageDeleteDialogContent, including
 * the dismiss, delete and reply callbacks and the isCurrentUser flag.
 */
package app.chat3

import androidx.compose.runtime.Composable
import lr.MessageDeleteDialogContent
import app.chat.message.CollectiveMessage

@Composable
fun MessageDeleteDialog(
    onDismissRequest: () -> Unit,
    onDeleteRequest: (CollectiveMessage) -> Unit,
    message: CollectiveMessage,
    replyHandler: (CollectiveMessage) -> Unit,
    isCurrentUser: Boolean
) {
    MessageDeleteDialogContent(onDismissRequest, onDeleteRequest, message, replyHandler, isCurrentUser)
}
