/*
 * Lays out a collective message's body as a column with 8 dp gaps, drawing each part only when its
 * field is non-empty. The long-press callback reaches only the text. The picture and the file name
 * each build an OpenAttachmentAction from the current context, this message and a kind (0 for the
 * picture, 1 for the file), and invoke it at once on tap.
 */
package media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat3.OpenAttachmentAction
import app.text.span.AppFonts
import app.text.span.ContactColors
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import theme.AppShapes
import widget.LongPressText

/**
 * A collective (bulk) message's body, which the first commit's `app.chat3.collectiveMessageRenderer` draws for a
 * custom message of ex 65600: its text (a long press opens the message's menu, as a text message's does), then its
 * attached picture (a tap previews it) and its attached file's name (a tap opens the file), through the first
 * commit's [OpenAttachmentAction] 0 and 1.
 */
@Composable
fun IMCollectiveMessage.AvatarImage(longPressListener: () -> Unit) {
    // Read during composition so the click lambdas below, which run later outside composition,
    // still have a context to hand over.
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (content.isNotEmpty()) {
            LongPressText(text = content, color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.ysabeauMedium, onLongPress = longPressListener)
        }
        if (attachImage.isNotEmpty()) {
            // The picture is half the width and square, clipped to the message image shape, and
            // NetworkImage paints the accent colour behind it.
            NetworkImage(
                Modifier.fillMaxWidth(0.5f).aspectRatio(1f).clip(AppShapes.messageImage)
                    .clickable { OpenAttachmentAction(context, this@AvatarImage, 0)() },
                attachImage,
                ContactColors.accent
            )
        }
        if (attachFile.isNotEmpty()) {
            // Only the last path segment is shown: "a/b/report.pdf" shows as "report.pdf", and a
            // value with no slash is shown whole.
            Text(
                text = attachFile.substringAfterLast('/'),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.ysabeauMedium,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable { OpenAttachmentAction(context, this@AvatarImage, 1)() }
            )
        }
    }
}
