/*
 * Supplies toolbar content as composable RowScope lambdas built from a Context. Both variants send
 * clicks to TopToolbarHelper.openGift with that context. The second variant draws an outlined
 * capsule holding an accent-tinted gift icon and the earn-coins label, followed by a 10dp trailing
 * spacer. The caller places the returned lambda inside a Row, which is where the RowScope receiver
 * comes from.
 */
package app.syritor

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import toolbar.ToolbarButton

/**
 * The context is captured by the returned lambda and used only when the button is clicked.
 */
fun primaryToolbar2(context: Context): @Composable RowScope.() -> Unit = {
    ToolbarButton(onClick = { TopToolbarHelper.openGift(context) })
}

/**
 * Modifier order matters here. The border is drawn around the full capsule, and because clickable
 * comes before padding, the whole bordered area, padding included, responds to taps.
 */
fun primaryToolbar3(context: Context): @Composable RowScope.() -> Unit = {
    // Outlined "earn coins" button with a tinted gift icon
    Row(
        modifier = Modifier
            .height(40.dp)
            .wrapContentWidth()
            .border(Dp.Hairline, Color.White.copy(alpha = 0.8f), AppShapes.capsule)
            .clickable { TopToolbarHelper.openGift(context) }
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The tint uses the same accent colour as the label, so the icon and text match whatever
        // colours the drawable itself contains.
        Image(
            painter = painterResource(R.drawable.ic_rounder_gift),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColors.accent)
        )

        Spacer(Modifier.width(4.dp))

        Text(
            text = stringResource(R.string.earn_coins),
            color = AppColors.accent,
            fontSize = 15.sp,
            fontFamily = AppFonts.title
        )
    }

    Spacer(Modifier.width(10.dp))
}
