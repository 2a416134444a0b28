/*
 * Holds the composable body of the bought-gift-card dialog. It is a white card with 16 dp rounded
 * corners and 20 dp inner padding. The card stacks the code line, the credit count and an Ok
 * action, centred and 12 dp apart.
 */
package commonui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.format.NumberUtils.ceilToInt
import com.dormeren.app.R
import com.dormeren.app.feat.giftCard.entity.GiftCard
import theme.AppColors
import java.util.Locale

/** The first commit's `commonui.StringResources` (ComposeCallLambda 23 restarts its `GiftCardDialog`). */
object StringResources {

    /**
     * GiftCardDialog's content for a gift card just bought: its code (labelled as the gift card history labels it)
     * and its credits; [onDismiss] (ActionLambda 13, the dialog's dismiss) runs on Ok.
     */
    @Composable
    fun GiftCardDialog(onDismiss: () -> Unit, giftCard: GiftCard) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The label is uppercased with Locale.ROOT, so its casing doesn't follow the rules of
            // the device locale; the code itself is appended as it is.
            Text(
                text = stringResource(R.string.code).uppercase(Locale.ROOT) + " " + giftCard.giftCardCode,
                color = AppColors.textPrimary,
                fontSize = 16.sp,
            )
            // The plural form is picked from the value rounded up by ceilToInt, while the
            // unrounded value is what gets formatted; for example, a value of 1.5 picks the form
            // for 2.
            Text(
                text = pluralStringResource(R.plurals.credit_count, giftCard.giftCardValue.toDouble().ceilToInt(), giftCard.giftCardValue),
                color = AppColors.textSecondary,
                fontSize = 16.sp,
            )
            // The padding comes after clickable, so the whole padded area takes the tap and runs
            // onDismiss.
            Text(
                text = stringResource(R.string.ok),
                color = AppColors.textPrimary,
                modifier = Modifier.clickable(onClick = onDismiss).padding(12.dp),
            )
        }
    }
}
