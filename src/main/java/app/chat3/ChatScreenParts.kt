package app.chat3

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.message.CollectiveMessage
import app.media2.Navigator
import app.text.span.AppFonts
import com.dormeren.app.R
import convert.isSentBySelf
import image.RemoteImage
import io.openim.android.sdk.models.Message
import theme.AppColors
import theme.AppShapes
import ui.ChatViewModel

// ChatScreen's title, top-bar actions and message list (VoiceRecordKt), which stood nowhere.

/** Back, then the chat partner's IM nickname (their id until it loads); in a one-to-one chat ([type] 1) the name opens their profile. */
@Composable
fun ChatTitle(chatViewModel: ChatViewModel, type: Int, context: Context, thatId: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.ic_back_outline),
            contentDescription = "back",
            modifier = Modifier.size(24.dp).clickable { (context as? Activity)?.finish() }
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = chatViewModel.pendingPermissionState.value?.nickname ?: thatId,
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
    Image(
        painter = painterResource(R.drawable.ic_more_horizontal),
        contentDescription = "more",
        modifier = Modifier.size(24.dp).clickable { ReportDialogAction(context, thatId, type)() }
    )
}

/**
 * The conversation, newest at the bottom (item 0, where ChatScreen scrolls on a new message); a long press on a
 * text quotes it ([onQuote]), a voice message plays on a tap.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatMessageList(chatViewModel: ChatViewModel, listState: LazyListState, onQuote: (Message?) -> Unit) {
    LazyColumn(Modifier.fillMaxSize(), state = listState, reverseLayout = true) {
        items(chatViewModel.messages.asReversed(), key = { it.clientMsgID }) { message ->
            val mine = message.isSentBySelf()
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start
            ) {
                val bubble = Modifier
                    .widthIn(max = 260.dp)
                    .clip(AppShapes.bubble)
                    .background(if (mine) AppColors.primary else AppColors.receivedBubble)
                    .combinedClickable(onLongClick = { onQuote(message) }) { playVoice(chatViewModel, message) }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                MessageText(message, mine, bubble)
            }
        }
    }
}

private fun playVoice(chatViewModel: ChatViewModel, message: CollectiveMessage) {
    if (message.contentType != 103) return
    chatViewModel.selectedConversationState.value = message
    chatViewModel.play(message.soundElem.sourceUrl, true)
}

@Composable
private fun MessageText(message: CollectiveMessage, mine: Boolean, modifier: Modifier) {
    val color = if (mine) androidx.compose.ui.graphics.Color.White else AppColors.textPrimary
    when (message.contentType) {
        102 -> {
            val picture = message.pictureElem.sourcePicture
            val ratio = if (picture.height > 0) picture.width.toFloat() / picture.height else 1f
            RemoteImage(Modifier.width(160.dp).aspectRatio(ratio).clip(AppShapes.messageImage), picture.url)
        }
        103 -> Text("${message.soundElem.duration / 1000}\"", modifier, color = color, fontSize = 14.sp, fontFamily = AppFonts.regular)
        114 -> Text(message.quoteElem?.text ?: "", modifier, color = color, fontSize = 16.sp, fontFamily = AppFonts.regular)
        else -> Text(message.textElem?.content ?: "", modifier, color = color, fontSize = 16.sp, fontFamily = AppFonts.regular)
    }
}
