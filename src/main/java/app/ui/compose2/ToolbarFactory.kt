/*
 * Draws the report screen's history button: a 40 dp bordered box with a centred 24 dp icon, which
 * opens the reported-issues screen when tapped. An 8 dp dot in the top-end corner is drawn only
 * while hasUnread is true. Because hasUnread is read as state during composition, the dot appears
 * and disappears as the value changes, with no further wiring.
 */
package app.ui.compose2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.NavigationActions
import app.report.ReportIssuesViewModel
import com.dormeren.app.R
import theme.AppColors
import theme.AppShapes

/**
 * The report screen's top-bar action, as the decompiled `ComposeSlotLambda` kind 21 draws it: a history icon in a
 * bordered box that opens the user's reported issues (`NavigationActions` 17), with a dot while a reply is unread
 * ([ReportIssuesViewModel.hasUnread]).
 */
@Composable
fun ToolbarFactory(context: Context, viewModel: ReportIssuesViewModel) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .border(0.dp, Color.White.copy(alpha = 0.8f), AppShapes.rounded)
            .clickable(onClick = { NavigationActions(context, 17)() }),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_time_history),
            contentDescription = "search",
            modifier = Modifier.size(24.dp),
        )
        if (viewModel.hasUnread.value) {
            // A 7 dp padding inside the top-end corner keeps the 8 dp dot clear of the box's
            // border and rounded edge.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(7.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(AppColors.badge),
            )
        }
    }
}
