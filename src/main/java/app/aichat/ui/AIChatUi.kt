/*
 * Compose UI for an AI chat screen backed by AiChatViewModel. ChatScreen shows every entry of
 * viewModel.items as a MessageItem bubble. While viewModel.isLoading is true it adds one
 * ChatPreview bubble that shows viewModel.streamText. InputBar hands typed text back to
 * ChatScreen, which launches viewModel.sendMessage in a coroutine. MessageBubble draws each bubble
 * with its tail, optional time divider and timestamp, and a long press opens the MessageRow copy
 * menu. Two LaunchedEffects keep the list at the bottom, one when the item count changes and one
 * on each streamed text change.
 */
package app.aichat.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.dormeren.app.R
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import app.dispatch.OnLifecycleEvent
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import timeline.ChatTimeDivider
import timeline.MessageTime
import topbar.TopBar
import aichat.AiChatViewModel

/**
 * Used both as the row height and as the send button's size, so the round button matches the
 * field's height.
 */
val inputHeight = 40.dp

/**
 * Shared by the outer row padding, the leading spacer, the text's inner padding and the gap before
 * the send button.
 */
val inputPadding = 8.dp

/**
 * Keeps the draft text in local state. The IME Send action and the send button both pass the raw,
 * untrimmed text to callback and then clear it. Blank text is never sent, but the keyboard is
 * hidden either way.
 */
@Composable
fun InputBar(callback: (String) -> Unit, viewModel: AiChatViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val text = remember { mutableStateOf("") }
    // The two flags differ on whitespace. For "  ", hasText is true, so the button is highlighted,
    // but canSend is false, so clicking does nothing.
    val canSend = remember { derivedStateOf { text.value.isNotBlank() } }
    val hasText = remember { derivedStateOf { text.value.isNotEmpty() } }

    Column(modifier = Modifier.background(AppColors.inputBarBackground)) {
        Row(
            modifier = Modifier
                .padding(inputPadding)
                .fillMaxWidth()
                .height(inputHeight)
        ) {
            Spacer(Modifier.width(inputPadding))

            BasicTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(AppColors.inputFieldBackground),
                enabled = !viewModel.isLoading.value,
                textStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.regular),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = {
                    if (text.value.isNotBlank()) {
                        // callback reads the value before it is reset, so the order of these two
                        // lines matters.
                        callback(text.value)
                        text.value = ""
                    }
                    keyboardController?.hide()
                }),
                singleLine = true,
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.padding(horizontal = inputPadding),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        innerTextField()
                    }
                }
            )

            // send button, highlighted once something has been typed
            Box(
                modifier = Modifier
                    .padding(start = inputPadding)
                    .size(inputHeight)
                    .clip(CircleShape)
                    .background(if (hasText.value) AppColors.primary else AppColors.inputFieldBackground)
                    .clickable(enabled = canSend.value) {
                        // This is the same check-send-clear sequence as the IME action, so both
                        // ways of sending behave alike.
                        if (text.value.isNotBlank()) {
                            callback(text.value)
                            text.value = ""
                        }
                        keyboardController?.hide()
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_paper_plane),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(if (hasText.value) Color.White else AppColors.iconDisabled)
                )
            }
        }
    }
}

/**
 * Despite its name, this shows only a one-item dropdown menu, visible while isPending is true.
 * Copy puts item.content on the clipboard and then calls callback. Dismissing the menu also calls
 * callback, which callers use to close it.
 */
@Composable
fun MessageRow(callback: () -> Unit, item: AIChatItem, isPending: Boolean) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Material 3's dropdown menu takes its container shape from the theme's extraSmall shape, so
    // overriding only that slot restyles this menu.
    MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = AppShapes.menu)) {
        DropdownMenu(expanded = isPending, onDismissRequest = callback) {
            DropdownMenuItem(
                text = { Text(text = stringResource(android.R.string.copy)) },
                onClick = {
                    clipboardManager.setText(AnnotatedString(item.content))
                    callback()
                }
            )
        }
    }
}

/**
 * Builds the screen from the view model that Koin provides by default. The top bar, the message
 * list and the input bar are stacked vertically over a background image.
 */
@Composable
fun ChatScreen(viewModel: AiChatViewModel = koinViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Keyed on the message count, so it runs whenever a message is added. For example, with 5
    // messages it animates to index 4. That is the last stored message, not the preview item that
    // follows it.
    LaunchedEffect(viewModel.items.size) {
        if (viewModel.items.isNotEmpty()) {
            listState.animateScrollToItem(viewModel.items.size - 1)
        }
    }
    // Keyed on the streamed text, so every new chunk snaps the list without animation.
    // totalItemsCount includes the preview item, so with 5 messages plus the preview it jumps to
    // index 5.
    LaunchedEffect(viewModel.streamText.value) {
        val count = listState.layoutInfo.totalItemsCount
        if (count > 0) {
            listState.scrollToItem(count - 1)
        }
    }
    // Passes the screen's pause lifecycle event on to the view model.
    OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) { viewModel.onPause() }

    // The background image is drawn first, so the Column paints over it. It is inset 72dp at the
    // top and bottom and cropped to fill the space.
    Box(modifier = Modifier.fillMaxSize()) {
        // chat background
        Image(
            painter = painterResource(R.drawable.bg_chat),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 72.dp)
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // imePadding on the whole column lifts both the list and the input bar above the soft
        // keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            TopBar(title = {}, actions = {})

            HorizontalDivider(thickness = 0.dp, color = AppColors.divider)

            // weight(1f) gives the list the space left between the two dividers, which keeps the
            // input bar at the bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                state = listState,
                contentPadding = PaddingValues(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Stored messages are all passed isPending = false, so MessageBubble never draws a
                // time divider above them.
                items(viewModel.items) { message ->
                    MessageItem(item = message, isPending = false)
                }
                // The streaming preview is an extra trailing item that exists only while loading.
                if (viewModel.isLoading.value) {
                    item { ChatPreview(viewModel) }
                }
            }

            HorizontalDivider(thickness = 0.dp, color = AppColors.divider)

            // Input bar
            InputBar(
                callback = { message ->
                    scope.launch {
                        // Launched in the composition's scope, so the call is tied to this
                        // screen's lifetime.
                        viewModel.sendMessage(message)
                    }
                }, viewModel = viewModel
            )
        }
    }
}

/**
 * isUser picks the side, the colour and the tail image. isPending controls whether a
 * ChatTimeDivider appears above the bubble. The long-press copy menu is available only when item
 * is non-null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    isUser: Boolean,
    isPending: Boolean,
    timestamp: Long,
    item: AIChatItem? = null,
    content: @Composable () -> Unit
) {
    // whether the long-press menu of this message is open
    val expanded = remember { mutableStateOf(false) }
    // The same colour tints the bubble and its tail so they look like one shape.
    val bubbleColor = if (isUser) AppColors.primary else AppColors.receivedBubble

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalAlignment = if (isUser) Alignment.End else Alignment.Start
    ) {
        if (isPending) {
            ChatTimeDivider(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 8.dp),
                timestamp = timestamp
            )
        }

        // Caps the bubble area at 80% of the width. The tail is drawn before the Row, so the
        // bubble paints over its inner edge.
        Box(modifier = Modifier.fillMaxWidth(0.8f)) {
            if (isUser) {
                Image(
                    painter = painterResource(R.drawable.im_msg_bubble_tail),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(bubbleColor)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.im_receive_msg_bubble_tail),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(bubbleColor)
                )
            }

            Row(
                modifier = Modifier.align(if (isUser) Alignment.CenterEnd else Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dropdown menu is a sibling of the bubble in this box, so it is anchored to
                // the bubble rather than to the whole row.
                Box(modifier = Modifier.wrapContentSize(Alignment.TopCenter)) {
                    // Only the long press does anything. onClick is left empty and just satisfies
                    // combinedClickable. The inner padding is applied after the background so the
                    // text sits inside the coloured area.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clip(AppShapes.bubble)
                            .background(bubbleColor)
                            .combinedClickable(
                                onLongClick = { expanded.value = true },
                                onClick = {}
                            )
                            .padding(horizontal = 8.dp, vertical = 8.dp)
                    ) {
                        content()
                    }
                    // The preview bubble passes no item, so streamed text cannot be copied until
                    // it becomes a stored message.
                    if (item != null) {
                        MessageRow(
                            callback = { expanded.value = false },
                            item = item,
                            isPending = expanded.value
                        )
                    }
                }
            }
        }

        // A timestamp is shown under every bubble, including the preview.
        MessageTime(timestamp = timestamp)
    }
}

/**
 * Reads the current time on each recomposition, so the preview's time moves forward as the
 * streamed text updates it.
 */
@Composable
fun ChatPreview(viewModel: AiChatViewModel) {
    MessageBubble(
        isUser = false,
        isPending = false,
        timestamp = System.currentTimeMillis(),
        content = { Text(text = viewModel.streamText.value) }
    )
}

/**
 * Maps a stored chat item onto a bubble, taking the side from fromUser and the time from
 * createTime.
 */
@Composable
fun MessageItem(item: AIChatItem, isPending: Boolean) {
    MessageBubble(
        isUser = item.fromUser,
        isPending = isPending,
        timestamp = item.createTime,
        item = item,
        content = { Text(text = item.content) }
    )
}
