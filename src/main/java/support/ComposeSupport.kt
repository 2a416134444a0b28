/*
 * Draws the lucky-wheel result card: a white rounded column holding the prize icon, its bold
 * title, an optional tip line, the prize text and a full-width Ok button.
 */
package support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import button.PrimaryButton
import image.RemoteImage
import theme.AppColors

/** The first commit's `ComposeSupport` (ComposeContentLambda 0 calls `luckyWheelResult` in the wheel's result dialog). */
object ComposeSupport {

    /**
     * A draw's prize: its icon, its title, the free-gift tip when the server gives one, and its text;
     * [onDismiss] (the dialog's dismiss, DialogAction 0) runs on Ok. [onOpen] is DialogAction 1, the
     * prize's opener (`ImageLoader.openResult`, which stands nowhere), so nothing here runs it.
     */
    @Composable
    fun luckyWheelResult(onDismiss: () -> Unit, onOpen: () -> Unit, result: LuckyWheelResult) {
        // The white background is shaped to 16dp rounded corners and drawn before the 20dp
        // padding, so the padding sits inside the card. Children are centred and spaced 12dp
        // apart.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The icon is an 80dp square and uses the prize title as its content description.
            RemoteImage(modifier = Modifier.size(80.dp), url = result.icon, contentDescription = result.title)
            Text(text = result.title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // A null tip and an empty one both hide this line. isNullOrEmpty also lets moreTitle
            // be used as a non-null String inside the block.
            if (!result.moreTitle.isNullOrEmpty()) {
                Text(text = result.moreTitle, color = AppColors.textPrimary, textAlign = TextAlign.Center)
            }
            Text(text = result.intro, color = AppColors.textSecondary, textAlign = TextAlign.Center)
            // The button spans the card's full width and takes onDismiss directly as its click
            // handler.
            PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.ok), true, onDismiss)
        }
    }
}
