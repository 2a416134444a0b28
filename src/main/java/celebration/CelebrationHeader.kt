/*
 * Shows a centred white 24sp congratulations line in the Berkshire Swash font, with 24dp above and
 * 8dp below it.
 */
package celebration

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R

/** The title over a won medal: "Congratulations" in the app's white display type. */
@Composable
fun CelebrationHeader() {
    // The text comes from a string resource, so it follows the device's language.
    Text(
        text = stringResource(R.string.congratulations),
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        color = Color.White,
        fontSize = 24.sp,
        fontFamily = AppFonts.berkshireSwashFamily,
        textAlign = TextAlign.Center,
    )
}
