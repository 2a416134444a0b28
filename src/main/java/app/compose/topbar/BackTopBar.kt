/*
 * Lays the back icon and the title in one 48 dp Box instead of a Row, so the title centres on the
 * full width whatever the icon's size.
 */
package app.compose.topbar

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.R
import theme.AppColors

/** A screen's top bar over the screen's own background: a back arrow that runs [onBack], and [title] centred. */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
        // Padding before clickable leaves an 8 dp gap outside the touch area, and the 4 dp padding
        // after size shrinks the drawn icon to 24 dp inside a 32 dp target.
        Image(
            painter = painterResource(R.drawable.ic_back_outline),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp)
                .size(32.dp)
                .clickable(onClick = onBack)
                .padding(4.dp),
        )
        // The 40 dp side padding keeps a long title clear of the 8 + 32 dp back icon before it is
        // cut at one line.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 40.dp),
            color = AppColors.Foreground,
            fontSize = 18.sp,
            fontFamily = AppFonts.mediumFamily(),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
