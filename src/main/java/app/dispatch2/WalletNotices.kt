/*
 * Defines the wallet's notice kinds and the Compose card that shows one. Each NoticeContent
 * carries a string resource, and DialogContent renders it on a rounded background, followed by an
 * optional extra line.
 */
package app.dispatch2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormeren.app.R

/** The wallet's notices, each with the text its dialog shows. */
enum class NoticeContent(val text: Int) {
    CONTENT_COINS(R.string.coin_balance_des),
    CONTENT_CREDITS(R.string.credits_balance_desc),
    CONTENT_GIFT_CODE(R.string.redeem_code_ok),
}

/** A wallet notice dialog's card: the [content]'s text, then [s] (a redeemed gift card's result) when given. */
@Composable
fun DialogContent(content: NoticeContent, show: Boolean = true, s: String? = null) {
    // With show false nothing is emitted at all, so the caller can keep the call in place and
    // toggle it.
    if (!show) return
    Column(modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(colorResource(R.color.c_bg)).padding(16.dp)) {
        Text(stringResource(content.text), color = Color.White)
        // A null s and an empty s both skip the second line.
        if (!s.isNullOrEmpty()) Text(s, color = Color.White)
    }
}
