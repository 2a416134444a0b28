/*
 * Draws a lucky wheel rule as a white card with rounded corners: a bold title, a body that can
 * scroll, and an Ok text that calls the given action. A null rule, or a null title or content,
 * shows as empty text, so the card still lays out and can be dismissed before a rule arrives.
 */
package luckywheel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelRule
import theme.AppColors

/** The first commit's `LuckyWheelRuleContent` (ScreenContent 0 calls `RuleContent` in the wheel's rules dialog). */
object LuckyWheelRuleContent {

    /** The wheel page's rule: its title and text; [onAction] (the dialog's dismiss, BoundAction 0) runs on Ok. */
    @Composable
    fun RuleContent(onAction: () -> Unit, rule: LuckyWheelRule?) {
        // The 20 dp padding comes after the background in the chain, so it lies inside the white
        // card; children are centred and spaced 12 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(text = rule?.title.orEmpty(), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // A weight with fill false makes a long rule take only the height left over by the
            // title and Ok rows and scroll within it, while a short rule keeps its own height.
            Text(
                text = rule?.content.orEmpty(),
                color = AppColors.textSecondary,
                modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
            )
            Text(
                text = stringResource(R.string.ok),
                color = AppColors.textPrimary,
                modifier = Modifier.clickable(onClick = onAction).padding(12.dp),
            )
        }
    }
}
