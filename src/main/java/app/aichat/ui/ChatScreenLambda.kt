/*
 * Captures a view model and flags so that invoking it draws either the chat screen or its preview.
 */
package app.aichat.ui

import aichat.AiChatViewModel
import runtime.ComposeUtils
import runtime.Composer

class ChatScreenLambda(
    val viewModel: AiChatViewModel,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 selects ChatScreen, and every other value falls through to ChatPreview.
        when (kind) {
            0 -> AIChatUi.ChatScreen(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
            else -> AIChatUi.ChatPreview(viewModel, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
        }
    }
}
