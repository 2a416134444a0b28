/*
 * Draws the full-screen summary shown when a live broadcast ends: a title, five label and value
 * rows read from a BroadCastEnd, and a tappable dismiss text. Each row is a private SummaryRow.
 * Counts are printed with toString and the duration goes through DurationFormatter.
 */
package summary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media2.DurationFormatter
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.BroadCastEnd
import theme.AppColors

/** The first commit's `SummaryComposables` (ComposeContentLambda 20 calls `broadcastEndSummary`). */
object SummaryComposables {

    /**
     * An ended live's numbers, as its end-info gives them: viewers, duration (formatted as the live-end binding
     * formats it), gifts received, coins earned and likes; [onDismiss] runs on the dismiss button.
     */
    @Composable
    fun broadcastEndSummary(onDismiss: () -> Unit, end: BroadCastEnd) {
        // The white background is applied before the 24dp padding, so the padded margin is white
        // too. Children are spaced 16dp apart.
        Column(
            modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = stringResource(R.string.live_ended), color = AppColors.textPrimary, fontSize = 20.sp)
            SummaryRow(stringResource(R.string.live_viewers), end.totalAudienceNumber.toString())
            // Only the duration is formatted. The other rows print their raw numbers with
            // toString, so no grouping separators appear.
            SummaryRow(stringResource(R.string.live_duration_label), DurationFormatter.formatDuration(end.duration))
            SummaryRow(stringResource(R.string.live_gifts), end.gifts.toString())
            // The coins row shows the golds field.
            SummaryRow(stringResource(R.string.coins), end.golds.toString())
            SummaryRow(stringResource(R.string.live_likes), end.likeCount.toString())
            // clickable comes before padding, so the 12dp padding is part of the tap area and a
            // tap anywhere on the padded text calls onDismiss.
            Text(
                text = stringResource(R.string.live_dismiss),
                color = AppColors.textPrimary,
                modifier = Modifier.clickable(onClick = onDismiss).padding(12.dp),
            )
        }
    }

    /**
     * SpaceBetween on a full-width row pushes the label to the start edge and the value to the end
     * edge.
     */
    @Composable
    private fun SummaryRow(label: String, value: String) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = label, color = AppColors.textSecondary)
            Text(text = value, color = AppColors.textPrimary)
        }
    }
}
