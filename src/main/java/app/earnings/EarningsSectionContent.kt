/*
 * Draws one of three fixed lazy-list items, chosen by the kind passed in. Kind 0 is a green card
 * with a summary header and footer split by a divider. Kind 1 is the income statement title. Any
 * other kind is a spacer sized to the navigation bar inset. The companion object holds one ready
 * instance for each kind, so every item reads kind only inside Content.
 */
package app.earnings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import app.text.span.AppFonts
import theme.AppShapes
import app.text.span.ContactColors

class EarningsSectionContent(val kind: Int) {
    @Composable
    fun LazyItemScope.Content() {
        // Only 0 and 1 get their own branch, so emptyItem's 2, and any other value such as -1 or
        // 7, falls through to the spacer.
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .clip(AppShapes.card)
                        .background(colorResource(R.color.c_green_3))
                ) {
                    EarningsSummaryHeader()
                    // In material3, a thickness of 0.dp is the hairline value, so the divider is
                    // drawn one physical pixel thick whatever the screen density.
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.dp,
                        color = colorResource(R.color.c_green_light)
                    )
                    EarningsSummaryFooter()
                }
            }

            1 -> {
                // There is no end padding here, so the title is inset 24.dp on the start side
                // only.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 4.dp,
                            bottom = 12.dp
                        )
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(id = R.string.income_statement),
                        color = ContactColors.titleText,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.ysabeauMedium
                    )
                }
            }

            else -> {
                // With no size of its own, the spacer takes its size from the navigation bar
                // inset. This keeps the end of the list clear of the system bar, and on a device
                // with no such bar it may collapse to zero.
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }

    companion object {
        val headerItem = EarningsSectionContent(0)

        val titleItem = EarningsSectionContent(1)

        val emptyItem = EarningsSectionContent(2)
    }

}
