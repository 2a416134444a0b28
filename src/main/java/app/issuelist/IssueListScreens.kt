package app.issuelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.feat.reportIssues.entity.Issues
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppShapes
import theme.Colors

/** The issue list's pieces: one row per reported issue. */
object IssueListScreens {

    /** An issue in the list: its title and status, then its type and when it was reported. */
    @Composable
    fun IssueRow(issues: Issues) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(Colors.bubbleSelf)
                .padding(12.dp)
        ) {
            Row {
                Text(
                    text = issues.title,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.ysabeauMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = issues.statusText,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.regularFamily,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = issues.typeTxt,
                color = Colors.contactColors,
                fontFamily = AppFonts.regularFamily,
                fontSize = 12.sp,
            )
            Text(
                // created_at is in seconds
                text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(issues.createdAt * 1000L)),
                color = Colors.contactColors,
                fontFamily = AppFonts.regularFamily,
                fontSize = 12.sp,
            )
        }
    }
}
