/*
 * Three composables for a chat screen: a title row with a back button and the partner's name, a
 * more button that opens the report menu, and the message list. The list shows
 * ChatViewModel.messages reversed inside a reverse-layout LazyColumn, so the view model's last
 * message sits at the bottom. Each message is compared with its older neighbour to decide where a
 * date line goes.
 */
package app.chat3

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media2.Navigator
import app.text.span.AppFonts
import com.dormeren.app.R
import convert.isSentBySelf
import io.openim.android.sdk.models.Message
import o10.AvatarImage
import theme.AppColors
import ui.ChatViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ChatScreen's title, top-bar actions and message list (VoiceRecordKt), which stood nowhere.

/** Back, then the chat partner's IM nickname (their id until it loads); in a one-to-one chat ([type] 1) the name opens their profile. */
@Composable
fun ChatTitle(chatViewModel: ChatViewModel, type: Int, context: Context, thatId: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Finishes only when context is an Activity; otherwise the tap does nothing.
        Image(
            painter = painterResource(R.drawable.ic_back_outline),
            contentDescription = "back",
            modifier = Modifier.size(24.dp).clickable { (context as? Activity)?.finish() }
        )
        Spacer(Modifier.width(12.dp))
        // Shows thatId while the profile or its nickname is null.
        Text(
            text = chatViewModel.partnerProfileState.value?.nickname ?: thatId,
            color = AppColors.title,
            fontSize = 16.sp,
            fontFamily = AppFonts.medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clickable(enabled = type == 1) { Navigator.openPublicProfile(context, thatId) }
        )
    }
}

/** The more button: the chat's report menu ([ReportDialogAction]). */
@Composable
fun RowScope.ChatActions(context: Context, thatId: String, type: Int) {
    // A new ReportDialogAction is built and run on every tap.
    Image(
        painter = painterResource(R.drawable.ic_more_horizontal),
        contentDescription = "more",
        modifier = Modifier.size(24.dp).clickable { ReportDialogAction(context, thatId, type)() }
    )
}

/**
 * The conversation, newest at the bottom (item 0, where ChatScreen scrolls on a new message), each message in its
 * [MessageBubble] (a custom message in [AvatarImage]) under the date of a day's first message; the reply of a message's menu quotes it ([onQuote]).
 */
@Composable
fun ChatMessageList(chatViewModel: ChatViewModel, listState: LazyListState, onQuote: (Message?) -> Unit) {
    // reverseLayout puts index 0 at the bottom and starts the list scrolled there.
    LazyColumn(Modifier.fillMaxSize(), state = listState, reverseLayout = true) {
        // asReversed gives a reversed view rather than a copy, so index 0 is the view model's last
        // message.
        val shown = chatViewModel.messages.asReversed()
        // Days are the device's local days, as the date line (ChatTimeDivider) names them.
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Keyed by clientMsgID so items keep their state when a new message shifts the indexes.
        // Two messages with the same id would make LazyColumn throw.
        itemsIndexed(shown, key = { _, message -> message.clientMsgID }) { index, message ->
            // The date line stands above a day's first message.
            val older = shown.getOrNull(index + 1)
            // For example, messages sent at 23:59 and 00:01 local time format to different
            // yyyyMMdd strings, so the newer one starts a day. The oldest message always starts
            // one.
            val newDay = older == null || day.format(Date(older.sendTime)) != day.format(Date(message.sendTime))
            // A custom message (110: a collective message) has its own renderer (o10.AvatarImage).
            if (message.contentType == 110) AvatarImage(chatViewModel, message, message.isSentBySelf(), newDay, onQuote)
            else MessageBubble(chatViewModel, message, message.isSentBySelf(), newDay, onQuote)
        }
    }
}
