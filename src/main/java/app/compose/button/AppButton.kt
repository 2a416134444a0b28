/*
 * Clips a box to a capsule, then either outlines it in the text colour or fills it with the
 * accent, and centres a spinner or one line of text inside. A disabled button draws at half
 * opacity, while a loading one keeps full opacity but ignores clicks.
 */
package app.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import theme.AppColors

/**
 * The app's capsule button: [text] centred, outlined (or filled with the accent when not [outlined]);
 * while [isLoading] a spinner replaces the text and clicks are ignored, as they are when not [enabled].
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = TextStyle(color = AppColors.textPrimary, fontSize = 14.sp, fontFamily = AppFonts.mediumFamily),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    enabled: Boolean = true,
    outlined: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // The 50 is a percentage, so the corners round to half the shorter side; a 40 dp tall button
    // gets a 20 dp radius, which gives capsule ends at any width.
    val shape = RoundedCornerShape(50)
    val base = modifier.clip(shape)
    val styled = if (outlined) base.border(1.dp, textStyle.color, shape) else base.background(AppColors.accent, shape)
    // Modifiers apply in order: the clip above bounds the click ripple, and padding comes after
    // clickable, so the padded area still takes taps.
    Box(
        modifier = styled
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled && !isLoading, onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), color = textStyle.color, strokeWidth = 2.dp)
        } else {
            Text(text = text, style = textStyle, textAlign = TextAlign.Center, maxLines = 1)
        }
    }
}
