/*
 * Provides two Compose pieces for medal screens. StarFrame stacks caller content over a Box with
 * one star in the top-end corner and one in the bottom-start corner. MedalText lays out a row with
 * a star at each end and centered white headline text between them. The modifier passed to
 * MedalText shapes only its stars.
 */
package app.challenge.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import app.text.span.AppFonts

// Background brush of the star frame (qk.StarColorFactory kind 29, declared nowhere); left out (can't compile; README)

@Composable
fun StarFrame(
    content: @Composable BoxScope.() -> Unit,
) {
    // The Box wraps its children, so with small content it is at least 93 by 84 dp: each star is
    // 61 by 52 dp plus 16 dp of padding on every side.
    Box(
        modifier = Modifier,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_star_2),
            contentDescription = "",
            modifier = Modifier
                .padding(16.dp)
                .width(61.dp)
                .height(52.dp)
                .align(Alignment.TopEnd),
        )
        Image(
            painter = painterResource(R.drawable.ic_star_2),
            contentDescription = "",
            modifier = Modifier
                .padding(16.dp)
                .width(61.dp)
                .height(52.dp)
                .align(Alignment.BottomStart),
        )
        // Content is placed after both images, so it is drawn above the stars.
        content()
    }
}

@Composable
fun MedalText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Both stars reuse this one modifier, so anything the caller passes applies to each star.
    val starModifier = modifier
        .width(60.dp)
        .height(44.dp)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_star_1),
            contentDescription = "",
            modifier = starModifier,
        )
        // Weight gives the text the width left after the stars. On a 360 dp row with 60 dp stars
        // it gets 240 dp, of which 220 dp is left for glyphs after padding.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                    .fillMaxWidth()
                    .weight(1f),
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = AppFonts.berkshireSwashFamily,
            textAlign = TextAlign.Center,
        )
        Image(
            painter = painterResource(R.drawable.ic_star_1),
            contentDescription = "",
            modifier = starModifier,
        )
    }
}
