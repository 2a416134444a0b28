package app.chat3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import timeline.ChatTimeDivider

@Composable
fun MessageBubbleContent(modifier: Modifier, timestamp: Long) {
    // Forwards the modifier and timestamp unchanged to ChatTimeDivider.
    ChatTimeDivider(modifier, timestamp)
}
