/*
 * Draws a header item for a lazy list: a background image fills a fixed-ratio box, and a single
 * line of white, centered text sits over it.
 */
package app.syritor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import app.text.span.AppFonts

@Composable
fun LazyItemScope.topVotersItem() {
    // The aspect ratio 6.35 is width over height, and the width is resolved first, so a 300 dp
    // wide box is about 47 dp tall.
    Box(
        Modifier
            .padding(horizontal = 30.dp, vertical = 12.dp)
            .fillMaxWidth()
            .aspectRatio(6.35f, false),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painterResource(R.drawable.bg_expert_vote_title),
            "",
            Modifier.fillMaxSize(),
        )
        // The text is declared after the image, so it is drawn on top, and maxLines 1 keeps it to
        // one line inside the fixed-height box.
        Text(
            stringResource(R.string.users_who_voted_the_most),
            color = Color.White,
            fontFamily = AppFonts.ysabeauFamily,
            fontSize = 19.sp,
            maxLines = 1,
        )
    }
}
