/*
 * Draws one fixed placeholder line in place of a message body the chat can't draw: white 16 sp
 * text in the Ysabeau medium face.
 */
package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R

/** What the chat shows for a custom message it can't draw (`app.chat3.collectiveMessageRenderer`: one whose ex is not 65600). */
@Composable
fun UnsupportedMessageContent() {
    Text(text = stringResource(R.string.unsupported_message), color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.ysabeauMedium)
}
