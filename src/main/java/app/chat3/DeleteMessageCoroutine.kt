/*
 * Removes the message through the view model only when a menu item is given, and onDone runs in
 * either case.
 */
package app.chat3

import io.openim.android.sdk.models.Message
import ui.ChatViewModel
import app.ui.dialog.MenuItem

suspend fun DeleteMessageCoroutine(
    item: MenuItem?,
    onDone: () -> Unit,
    viewModel: ChatViewModel,
    message: Message
) {
    if (item != null) {
        viewModel.removeMessageAndRefreshInputEnabled(message)
    }

    onDone()
}
