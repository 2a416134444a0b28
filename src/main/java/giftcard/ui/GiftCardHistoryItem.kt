/*
 * Stacks the row's texts in a clipped, coloured column. The outer paddings come before the clip,
 * so the margins stay outside the card, and the time line appears only when the history carries a
 * time.
 */
package giftcard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppShapes
import theme.Colors

/**
 * One redemption: the card's code and value, who redeemed it and when; the first and last rows keep
 * a margin from the list's ends.
 */
@Composable
fun GiftCardHistoryItem(history: GiftCardHistory, isFirst: Boolean, isLast: Boolean) {
    // Modifier order matters here. The first two paddings are margins outside the card, the clip
    // and background shape the card, and the last padding insets the content by 12 dp.
    Column(
        modifier = Modifier
            .padding(top = if (isFirst) 16.dp else 0.dp, bottom = if (isLast) 16.dp else 0.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(Colors.bubbleSelf)
            .padding(12.dp)
    ) {
        Row {
            // weight(1f) gives the code all the width the value doesn't need, so the value sits at
            // the right end.
            Text(
                text = history.giftCardCode,
                color = Colors.contactColors,
                fontFamily = AppFonts.ysabeauMedium,
                modifier = Modifier.weight(1f),
            )
            Text(text = history.giftCardValue, color = Colors.contactColors, fontFamily = AppFonts.regularFamily)
        }
        Text(text = history.objUsername, color = Colors.contactColors, fontFamily = AppFonts.regularFamily, fontSize = 12.sp)
        // The seconds are multiplied by 1000 because Date takes milliseconds; 1 becomes 1000 ms,
        // one second after the epoch. The result is formatted in the device's default locale and
        // time zone.
        history.exchangedTime?.let {
            // redeem_time is in seconds
            Text(
                text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(it * 1000L)),
                color = Colors.contactColors,
                fontFamily = AppFonts.regularFamily,
                fontSize = 12.sp,
            )
        }
    }
}
