/*
 * Draws a one-line, 12sp medium-weight label centred in a fully rounded outline and runs onClick
 * on a tap anywhere inside it. Colours default to the primary text colour, and inner padding
 * defaults to 16dp on each side.
 */
package button

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import theme.AppColors

/** A small outlined capsule button: [text] centred in [textColor] inside a [borderColor] outline. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    borderColor: Color = AppColors.TextPrimary,
    textColor: Color = AppColors.TextPrimary,
    onClick: () -> Unit,
) {
    // A 50 percent corner radius turns both ends into full semicircles at any height.
    val shape = RoundedCornerShape(50)
    // Clip comes before clickable so the ripple stays inside the capsule; padding comes last so
    // the padded area is tappable too.
    Box(
        modifier = modifier
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .clickable(onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = textColor, fontSize = 12.sp, fontFamily = AppFonts.mediumFamily(), textAlign = TextAlign.Center, maxLines = 1)
    }
}
