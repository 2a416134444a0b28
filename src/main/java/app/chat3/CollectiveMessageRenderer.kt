/*
 * Draws a collective message as an avatar image only when its ex text parses to 65600, and
 * otherwise shows an unsupported-content placeholder.
 */
package app.chat3

import androidx.compose.runtime.Composable
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import components.UnsupportedMessageContent
import media.AvatarImage
import app.chat.message.CollectiveMessage

/**
 * If the cast fails, nothing is drawn, not even the placeholder.
 */
val collectiveMessageRenderer: @Composable (CollectiveMessage, () -> Unit) -> Unit = { it, longPressListener ->
    // ex 65600 marks a collective message
    if (it.ex.toString().toIntOrNull() == 65600) {
        (it.getCollectiveMessage() as? IMCollectiveMessage)?.AvatarImage(longPressListener)
    } else {
        UnsupportedMessageContent()
    }
}
