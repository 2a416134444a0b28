/*
 * A small confirmation card: a centred title above Cancel and Confirm texts that report the choice
 * as a boolean. The card neither dismisses itself nor keeps any state, so the caller's onResult
 * decides what happens next.
 */
package healerui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import theme.AppColors

/** The first commit's `healerui.HealerComposables` (ComposeCallLambda 24 restarts its `TitledDialog`). */
object HealerComposables {

    /**
     * A dialog of a [title] with Cancel and Confirm: [onResult] gets false or true (GiftCardDialog's, a shared gift
     * card's: CallbackDispatcher 0 hands the answer on and dismisses).
     */
    @Composable
    fun TitledDialog(onResult: (Boolean) -> Unit, title: String) {
        // A white card with 16 dp rounded corners. The background is drawn before the 20 dp
        // padding, so the padding lies inside the card, and the column's centring also centres the
        // button row.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // TextAlign.Center keeps a title that wraps centred line by line, not only as a block.
            Text(text = title, color = AppColors.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center)
            // 24 dp separate the two choices.
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = AppColors.textSecondary,
                    modifier = Modifier.clickable { onResult(false) }.padding(12.dp),
                )
                Text(
                    text = stringResource(R.string.confirm),
                    color = AppColors.textPrimary,
                    modifier = Modifier.clickable { onResult(true) }.padding(12.dp),
                )
            }
        }
    }
}
