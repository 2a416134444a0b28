/*
 * Draws a 48dp top bar with a back arrow at the start, which finishes the hosting activity, and a
 * single-line title centred across the bar.
 */
package titlebar

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R
import theme.AppColors

/**
 * A screen's top bar: a back arrow that closes the activity, and [title] centred in [titleSize] sp;
 * [transparent] leaves out the bar's own background so the screen's shows through.
 */
@Composable
fun TitleBar(title: String, titleSize: Int = 18, transparent: Boolean = false) {
    // The context is captured during composition and used later inside the click handler.
    val context = LocalContext.current
    // For a transparent bar, the plain Modifier adds nothing, so the bar draws no background of
    // its own.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .then(if (transparent) Modifier else Modifier.background(AppColors.CardBackground)),
    ) {
        // In modifier order, the 8dp start inset comes first, then a 32dp box that takes taps,
        // then 4dp of inner padding. The arrow is drawn at 24dp inside a 32dp touch target. If the
        // context is not an Activity, the as? cast gives null and a tap does nothing.
        Image(
            painter = painterResource(R.drawable.ic_back_outline),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp)
                .size(32.dp)
                .clickable { (context as? Activity)?.finish() }
                .padding(4.dp),
        )
        // Equal 40dp padding on both sides keeps the centred title clear of the arrow, which ends
        // 8 + 32 = 40dp from the start edge.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 40.dp),
            color = AppColors.TextPrimary,
            fontSize = titleSize.sp,
            fontFamily = AppFonts.mediumFamily(),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
