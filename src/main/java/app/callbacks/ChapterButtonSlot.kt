/*
 * Provides two tappable slots: a full-width 48dp chapter button with a camera icon, a centred
 * single-line label and a plus icon, and a 40dp bordered close box with a close icon. Neither slot
 * keeps state. Each one only forwards taps to the callback its caller passes in.
 */
package app.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AppText
import app.text.span.AppFonts
import theme.AppColors
import theme.AppShapes
import com.dormeren.app.R

@Composable
fun ComposeSlot(
    onClick: () -> Unit
) {
    // Modifier order matters here. Clip comes before background and clickable, so the fill and the
    // press ripple follow the button shape. Padding comes last, so the 4dp inset is still part of
    // the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(AppShapes.chapterButton)
            .background(AppColors.chapterButtonBackground)
            .clickable(onClick = remember { { onClick() } })
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons have a null contentDescription, so accessibility services read only the
        // label.
        Image(
            painter = painterResource(R.drawable.ic_video_camera),
            contentDescription = null,
            modifier = Modifier.size(32.dp).padding(4.dp)
        )

        // weight(1f) gives the label whatever width is left after the two 32dp icons and the
        // paddings, and TextAlign.Center centres the text within that space.
        AppText(
            text = stringResource(R.string.add_chapter),
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .fillMaxWidth()
                .weight(1f),
            color = AppColors.chapterButtonText,
            fontSize = 14.sp,
            fontFamily = AppFonts.regular,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        Image(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = null,
            modifier = Modifier.size(32.dp).padding(4.dp)
        )
    }
}

@Composable
fun BoxScope.CloseButtonSlot(
    onClose: () -> Unit
) {
    // A 0.dp width equals Dp.Hairline, which Compose's border draws as a one-pixel line in 80%
    // white.
    Box(
        modifier = Modifier
            .size(40.dp)
            .border(0.dp, Color.White.copy(alpha = 0.8f), AppShapes.closeButton)
            .clickable { onClose() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "close",
            modifier = Modifier.size(24.dp)
        )
    }
}
