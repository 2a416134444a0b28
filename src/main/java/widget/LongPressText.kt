/*
 * A Compose text that reports long presses through a callback.
 */
package widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/** A text that calls [onLongPress] when it is long-pressed (a chat message's text, app/chat3 MessageContent). */
@Composable
fun LongPressText(text: String, color: Color, fontSize: TextUnit, fontFamily: FontFamily?, onLongPress: () -> Unit) {
    // pointerInput is keyed on onLongPress, so passing a new callback restarts the gesture
    // detector. Because only onLongPress is passed, ordinary taps trigger nothing.
    Text(
        text = text,
        modifier = Modifier.pointerInput(onLongPress) { detectTapGestures(onLongPress = { onLongPress() }) },
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily
    )
}
