/*
 * Shows a tab's title, chosen from the HealerQuery value, in the title colour and emphasis font.
 */
package app.booking

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.healer.HealerQuery
import app.text.span.AppFonts
import com.dormeren.app.R
import theme.AppColors

/**
 * The title of one tab of the healer sheet, by the kind of service its page offers: products and
 * readings, one-on-one sessions, group sessions.
 */
@Composable
fun HealerSheetTabTitle(item: HealerQuery) {
    // The when has no else branch and covers every HealerQuery value, so adding a value to
    // HealerQuery stops this from compiling until that value gets a title.
    val title = when (item) {
        HealerQuery.Recommended -> R.string.products
        HealerQuery.Nearby -> R.string.one_on_one
        HealerQuery.All -> R.string.group_session
    }
    Text(text = stringResource(title), color = AppColors.title, fontSize = 14.sp, fontFamily = AppFonts.emphasisFont)
}
