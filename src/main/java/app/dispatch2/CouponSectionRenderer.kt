/*
 * Draws one of two lazy-list entries, chosen by the integer kind. Kind 0 is a full-width header
 * bar with the available-coupons title in a decorative font on the app background colour. Every
 * other kind is an empty spacer sized to the navigation bar inset. The companion holds one shared
 * instance for kind 0 and one for kind 1. Calling either instance from a lazy item scope emits its
 * content.
 */
package app.dispatch2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R

/**
 * Only the value 0 is special; 1 and any other value fall through to the spacer branch.
 */
class CouponSectionRenderer(val kind: Int) {
    companion object {
        val stickyHeaderRenderer = CouponSectionRenderer(0)
        val itemRenderer = CouponSectionRenderer(1)
    }

    @Composable
    operator fun invoke(spreadsheetScope: LazyItemScope) {
        // The spacer takes its height only from the navigation bar inset, so it adds room below
        // the content equal to that bar.
        when (kind) {
            // Padding comes after background, so the colour also fills the padding. The text adds
            // its own 16dp start padding, which puts the title 32dp from the left edge.
            0 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.c_bg), RectangleShape)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.available_coupons),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    style = TextStyle(
                        colorResource(id = R.color.c_green_light),
                        fontSize = 18.sp,
                        fontFamily = AppFonts.berkshireSwashFamily
                    )
                )
            }
            else -> Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
