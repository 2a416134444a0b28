/*
 * Two Compose pieces of the earnings card. The header watches the session's earned-credits
 * LiveData and shows the figure, formatted, under a credits label; the footer shows fixed
 * explanatory text. Neither takes parameters, and the header depends only on UserSession.
 */
package app.earnings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.format.NumberUtils
import app.profile.ui.UserSession
import app.text.span.AppFonts
import com.dormeren.app.R

/** The earnings card's top: the credits the healer has earned (the session's earningCreditsLiveData). */
@Composable
fun EarningsSummaryHeader() {
    // observeAsState shows 0.0 until the LiveData holds a value, then recomposes the header for
    // each later value.
    val earned by UserSession.earningCreditsLiveData.observeAsState(0.0)
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.credits), style = TextStyle(color = colorResource(R.color.c_green_light), fontFamily = AppFonts.labelFont))
        // The number goes through NumberUtils.formatDecimal, so its rounding and separators are
        // decided there, not here.
        Text(
            text = NumberUtils.formatDecimal(earned),
            modifier = Modifier.padding(top = 8.dp),
            style = TextStyle(color = Color.White, fontSize = 22.sp, fontFamily = AppFonts.numberFont)
        )
    }
}

/** The earnings card's bottom: what earned credits are. */
@Composable
fun EarningsSummaryFooter() {
    Text(
        text = stringResource(R.string.earning_credits_desc),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = TextStyle(color = colorResource(R.color.c_green_light), fontSize = 12.sp, fontFamily = AppFonts.regularFont)
    )
}
