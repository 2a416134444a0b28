/*
 * Draws one wheel row as a full-width box holding centered 16sp text, in the primary text color
 * and medium font, that shows index shifted by offset.
 */
package app.feature.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import app.text.span.ContactColors
import androidx.compose.material3.Text
import app.screen.b_2

class QuantityWheelContent(
    private val offset: Int
) {
    @Composable
    fun b_2.invoke(index: Int) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "${index + offset}",
                color = ContactColors.textPrimary,
                fontSize = 16.sp,
                fontFamily = AppFonts.ysabeauMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}
