/*
 * Turns chat timestamps, in epoch milliseconds, into a centred day divider and a small time-of-day
 * label, using the device's default locale and time zone.
 */
package timeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day a chat message belongs to, centred in a 28dp row: "Today" for the current day (days are
 * counted in the device's local time zone), else dd/MM/yyyy.
 */
@Composable
fun ChatTimeDivider(modifier: Modifier = Modifier, timestamp: Long) {
    Box(modifier = modifier.height(28.dp), contentAlignment = Alignment.Center) {
        // Comparing the two yyyyMMdd strings matches on calendar day alone. A message sent at
        // 23:59 the previous evening gives a different string, so it shows as dd/MM/yyyy.
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Date() is read when the divider composes, so a Today label stays until the divider
        // recomposes.
        val label = if (dayFormat.format(Date(timestamp)) == dayFormat.format(Date())) {
            stringResource(R.string.today)
        } else {
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(timestamp))
        }
        Text(text = label, color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/** The time of day a chat message was sent, as 24-hour HH:mm (for example 09:05). */
@Composable
fun MessageTime(timestamp: Long) {
    // Each call creates its own SimpleDateFormat, so no formatter is shared between calls.
    Box(contentAlignment = Alignment.Center) {
        Text(
            text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp)),
            color = AppColors.hint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
