/*
 * Builds the chat screen for one conversation: a top bar, connection and send-limit notices, a
 * pull-to-load message list, an input bar, and a hold-to-talk voice recorder with a centered
 * recording overlay. ChatScreen owns the screen-wide state (the quoted message, keyboard
 * visibility, list scroll position and the AudioRecorder) and passes it down to MessageInputBar,
 * which hosts RecordWithPermission for voice input. The recorder instance is shared by all three
 * functions. The press gesture in RecordWithPermission starts, stops or cancels it and reports the
 * slide-to-cancel flag. ChatScreen reads isRecording, isCanceling and amplitude from the same
 * instance to draw the overlay. Sending, history loading and limit checks all go through
 * ChatViewModel, and the input bar is shown only while the IM connection is up and loading has
 * finished.
 */
package app.chat3

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Reply
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.dormeren.app.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import im.IMManager
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.launch
import app.dispatch.OnLifecycleEvent
import loading.LoadingView
import topbar.TopBar as UserNavigationBar
import org.koin.androidx.compose.koinViewModel
import app.recorder.AudioRecorder
import record.rememberAudioRecorder
import refresh.RefreshLayout
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import ui.ChatViewModel
import app.compose.text.AppText

/**
 * Height of the input row and size of the round album and send buttons. RecordWithPermission also
 * converts it to pixels as the slide-up distance that arms cancel, and the recording overlay uses
 * it as bottom padding.
 */
val iconSize = 40f.dp

/**
 * Spacing around the input row and between its controls.
 */
val gap = 8f.dp

// Volume level frames shown while recording
val voiceIcons = listOf(
    R.drawable.voice_1, R.drawable.voice_2, R.drawable.voice_3, R.drawable.voice_4,
    R.drawable.voice_5, R.drawable.voice_6, R.drawable.voice_7, R.drawable.voice_8
)

/**
 * Hold-to-talk button. Pressing starts the shared recorder, releasing stops it and passes the
 * result to onRecordFinished, and sliding the finger up more than one button height before release
 * cancels instead. If the needed permissions are not all granted, a press only launches the
 * permission request and records nothing, so the user must press again after granting. The gesture
 * handler only writes isPressed and offsetY; the two LaunchedEffects turn those state changes into
 * recorder calls.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecordWithPermission(
    modifier: Modifier,
    recorder: AudioRecorder,
    onRecordFinished: (String) -> Unit
) {
    // RECORD_AUDIO is always requested; WRITE_EXTERNAL_STORAGE is added only below API level 29,
    // so on newer devices the list has a single entry.
    val permissions = buildList {
        add(Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < 29) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    // Remembered state that the gesture checks on every press through allPermissionsGranted.
    val permissionsState = rememberMultiplePermissionsState(permissions)

    // Example: at density 2.75, 40dp gives 110px, so a drag of more than 110px upward arms the
    // cancel.
    val buttonHeightPx = with(LocalDensity.current) { iconSize.toPx() }

    // Accumulated vertical drag since the current press began; negative means the finger moved up.
    // It is reset when a press starts and again after a recording ends.
    var offsetY by remember { mutableFloatStateOf(0f) }
    // Set true by the gesture on first down (only with permissions granted) and false once every
    // pointer is up; the effect below reacts to each flip.
    var isPressed by remember { mutableStateOf(false) }
    // Sliding up further than the button height cancels the recording
    val willCancel by remember { derivedStateOf { offsetY < -buttonHeightPx } }

    // Reruns whenever willCancel flips, so the recorder's canceling flag, which ChatScreen reads
    // for the overlay, follows the finger while it moves.
    LaunchedEffect(willCancel) {
        recorder.updateCanceling(willCancel)
    }

    // On release the recording is finished only if the recorder reports isRecording. willCancel is
    // read before offsetY is reset, so the final finger position decides between cancel and stop.
    // Example: a release at offsetY -150 with a 110px threshold cancels, while a release at -40
    // stops and sends.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            recorder.start()
        } else if (recorder.isRecording) {
            if (willCancel) {
                recorder.cancel()
            } else {
                // The result of stop() is forwarded only when it is non-null, so a recording that
                // yields nothing triggers no callback.
                recorder.stop()?.let(onRecordFinished)
            }
            // Reset only after deciding; resetting earlier would make willCancel false and turn
            // every cancel into a send.
            offsetY = 0f
        }
    }

    Box(modifier) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(iconSize)
                .clip(CircleShape)
                .background(AppColors.inputBackground)
                .pointerInput(Unit) {
                    // Each gesture waits for the first finger down, then tracks every pointer
                    // until all of them are lifted.
                    awaitEachGesture {
                        awaitFirstDown()
                        // Without full permission the press only asks for it and returns, leaving
                        // isPressed false so no recording starts.
                        if (!permissionsState.allPermissionsGranted) {
                            permissionsState.launchMultiplePermissionRequest()
                            return@awaitEachGesture
                        }
                        // Clears leftover drag from the previous gesture, so a new press never
                        // begins in the cancel state.
                        offsetY = 0f
                        isPressed = true
                        // Sums the y movement of every pointer change and consumes it so ancestors
                        // do not also handle the drag; the loop ends once no pointer is pressed.
                        do {
                            val event = awaitPointerEvent()
                            event.changes.forEach { change ->
                                offsetY += change.positionChange().y
                                change.consume()
                            }
                        } while (event.changes.any { it.pressed })
                        // Reached once per gesture, however many fingers were down; the isPressed
                        // effect then stops or cancels the recording.
                        isPressed = false
                    }
                }
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label follows recorder.isRecording, not isPressed, so it switches only after the
            // recorder reports that it has started.
            val text = if (recorder.isRecording) {
                if (willCancel) {
                    stringResource(R.string.release_to_cancel_recording)
                } else {
                    stringResource(R.string.release_to_send)
                }
            } else {
                stringResource(R.string.press_to_record)
            }
            AppText(
                text = text,
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.regular
            )
        }
    }
}

/**
 * Input row under the message list, with an optional quote preview above it. Text is sent from
 * either the keyboard Send action or the paper-plane button. Both paths require non-blank text,
 * pass the current quoteMessage, clear the field and call onMessageSent. The input controls are
 * enabled only when theViewModel.canSend() is true; otherwise a tap on the row shows the
 * send-limit tip. In voice mode the text field is replaced by RecordWithPermission, which sends
 * finished recordings through sendVoiceMessage.
 */
@Composable
internal fun MessageInputBar(
    onMessageSent: () -> Unit,
    onCancelReply: () -> Unit,
    recorder: AudioRecorder,
    quoteMessage: Message?,
    theViewModel: ChatViewModel,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val isVoiceMode = remember { mutableStateOf(false) }
    // Kept across recompositions with remember, not rememberSaveable, so the typed text is not
    // restored after a configuration change.
    var inputText by remember { mutableStateOf("") }
    // True only when the text has a non-whitespace character, and it drives the send button's
    // colors. Example: "  " gives false, so the button stays grey and sending is skipped.
    val hasText by remember { derivedStateOf { inputText.isNotBlank() } }
    val selectedImage = remember { mutableStateOf<Uri?>(null) }
    // Image picking is delegated to the view model, which receives the selectedImage state and
    // this composition's coroutine scope.
    val openAlbum: () -> Unit = { theViewModel.pickImage(context, selectedImage, coroutineScope) }

    Column(Modifier.background(AppColors.inputBarBackground)) {
        // The quote preview is shown only while a message is being replied to.
        if (quoteMessage != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.Reply,
                    contentDescription = "delete quote",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(16.dp),
                    tint = Color.White
                )
                VerticalDivider(Modifier.height(32.dp), thickness = 2.dp, color = AppColors.quoteBar)
                Column(
                    Modifier
                        .padding(start = 6.dp)
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    Text(
                        text = quoteMessage.senderNickname,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.medium
                    )
                    Spacer(Modifier.height(2.dp))
                    // Messages without a text element show an empty line here.
                    Text(
                        text = quoteMessage.textElem?.content ?: "",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.regular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The close icon drops the quote through onCancelReply; ChatScreen sets its
                // quoteMessage to null in response.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "delete quote",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(16.dp)
                        .clickable { onCancelReply() }
                )
            }
            HorizontalDivider(color = AppColors.divider)
        }

        // This row click is enabled only when sending is not allowed, draws no ripple, and shows
        // the limit tip. When sending is allowed it is disabled and the child controls take the
        // taps.
        Row(
            Modifier
                .padding(gap)
                .fillMaxWidth()
                .height(iconSize)
                .clickable(interactionSource = null, indication = null, enabled = !theViewModel.canSend()) {
                    theViewModel.showSendLimitTip(context)
                }
        ) {
            // Together with the row padding, this gives the first control a 16dp start inset (8dp
            // padding plus 8dp spacer).
            Spacer(Modifier.width(gap))
            if (isVoiceMode.value) {
                // Weight 1 lets the record button take whatever width remains after the two 40dp
                // buttons and their gaps.
                RecordWithPermission(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .fillMaxHeight(),
                    recorder,
                    { theViewModel.sendVoiceMessage(it) }
                )
            } else {
                // Single-line field whose IME action is Send; it is disabled while canSend() is
                // false.
                BasicTextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(CircleShape)
                        .background(AppColors.inputFieldBackground),
                    enabled = theViewModel.canSend(),
                    textStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.regular),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = {
                        if (inputText.isNotBlank()) {
                            // Blank input is ignored and stays in the field. Otherwise the text is
                            // sent with the current quote, the field is cleared, and onMessageSent
                            // lets the caller drop the quote.
                            theViewModel.sendTextMessage(inputText, quoteMessage)
                            inputText = ""
                            onMessageSent()
                        }
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField ->
                        Box(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The placeholder shows only while the field is completely empty; a
                            // single space hides it even though the send button stays grey.
                            if (inputText.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.input_message_placeholder),
                                    color = AppColors.hint,
                                    fontSize = 14.sp
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }
            // The album button opens the picker through openAlbum, and only when sending is
            // allowed.
            Box(
                Modifier
                    .padding(start = gap)
                    .size(iconSize)
                    .clip(CircleShape)
                    .background(AppColors.inputBackground)
                    .clickable(enabled = theViewModel.canSend()) { openAlbum() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_album),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(7.dp)
                        .fillMaxSize()
                )
            }
            // The send button turns primary-colored once hasText is true; its click follows the
            // same path as the keyboard Send action.
            Box(
                Modifier
                    .padding(start = gap)
                    .size(iconSize)
                    .clip(CircleShape)
                    .background(if (hasText) AppColors.primary else AppColors.inputBackground)
                    .clickable(enabled = theViewModel.canSend()) {
                        if (inputText.isNotBlank()) {
                            theViewModel.sendTextMessage(inputText, quoteMessage)
                            inputText = ""
                            onMessageSent()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_paper_plane),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(if (hasText) Color.White else AppColors.hint)
                )
            }
        }
    }
}

/**
 * Full chat screen for the conversation identified by thatId, with type passed on to the title and
 * actions. The view model is resolved with thatId as its key. Screen-wide state is created here
 * and passed down to the input bar and message list: the quote, keyboard visibility, list state
 * and recorder. A set of effects keeps the view model in step with the IM connection, incoming
 * messages and the lifecycle.
 */
@Composable
fun ChatScreen(
    thatId: String,
    type: Int,
    chatViewModel: ChatViewModel = koinViewModel(key = thatId)
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val connectionState = IMManager.connectionState.collectAsState()
    // Derived from the collected connection state, so readers recompose only when the connected
    // flag itself changes.
    val isConnected by remember { derivedStateOf { connectionState.value.isConnected } }
    // Pixel offset handed to loadHistory when older messages are loaded; for example, 48dp at
    // density 3 is 144px.
    val loadMoreOffsetPx = with(LocalDensity.current) { 48.dp.toPx() }
    val listState = rememberLazyListState()
    val newMessages by IMManager.newMessages.collectAsState()
    // The recorder's own callback also goes to sendVoiceMessage. The same instance is shared with
    // the input bar and read by the overlay below.
    val recorder = rememberAudioRecorder { chatViewModel.sendVoiceMessage(it) }

    // Track whether the soft keyboard is shown
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    val isKeyboardOpen = remember { mutableStateOf(false) }
    // The listener runs on every global layout and re-reads IME visibility from the root insets,
    // treating the keyboard as open when no insets are available. The effect is keyed on the
    // observer, and removal uses the same observer the listener was registered on.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            isKeyboardOpen.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    // Each time the keyboard opens while there are messages, the list jumps without animation to
    // item 0.
    LaunchedEffect(isKeyboardOpen.value) {
        if (isKeyboardOpen.value && chatViewModel.messageCount.intValue > 0) {
            coroutineScope.launch { listState.scrollToItem(0) }
        }
    }
    // Each new value of the shared newMessages flow is passed to the view model together with
    // thatId.
    LaunchedEffect(newMessages) {
        chatViewModel.onNewMessages(thatId, newMessages)
    }
    // Whenever the message count changes to a positive value, the list animates to item 0; a count
    // of 0 leaves the list alone.
    LaunchedEffect(chatViewModel.messageCount.intValue) {
        if (chatViewModel.messageCount.intValue > 0) {
            listState.animateScrollToItem(0)
        }
    }
    LaunchedEffect(thatId) {
    }
    // Restarts when the chat id or the connected flag changes, and the check runs only while
    // connected.
    LaunchedEffect(thatId, isConnected) {
        if (isConnected) {
            ConnectionStateCheck(thatId, chatViewModel, mutableStateOf(isConnected))()
        }
    }
    // Runs once when ChatScreen leaves composition and tells the view model the chat was left.
    DisposableEffect(Unit) {
        onDispose { chatViewModel.leaveChat() }
    }
    // Forwards each ON_PAUSE lifecycle event to the view model.
    OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) { chatViewModel.onPause() }

    // Pull-to-refresh loads older history in the screen's scope, passing the list state and the
    // pixel offset.
    val onRefresh: () -> Unit = {
        coroutineScope.launch { chatViewModel.loadHistory(listState, loadMoreOffsetPx) }
    }

    // Message being replied to. It is set from the message list through onQuote, shown by the
    // input bar, and cleared on send, on cancel, or by Back.
    val quoteMessage = remember { mutableStateOf<Message?>(null) }
    val onQuote: (Message?) -> Unit = { quoteMessage.value = it }

    // The first Back clears an active quote. With no quote it finishes the hosting activity, and
    // does nothing if the context is not an Activity.
    BackHandler {
        if (quoteMessage.value != null) {
            quoteMessage.value = null
        } else {
            (context as? Activity)?.finish()
        }
    }

    Box(Modifier.fillMaxSize()) {
        // Background image inset 72dp at the top and bottom and cropped to fill the rest.
        Image(
            painter = painterResource(id = R.drawable.bg_chat),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 72.dp)
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // statusBarsPadding keeps the content below the status bar, and imePadding lifts it by the
        // keyboard's height.
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding()
        ) {
            UserNavigationBar(
                title = { ChatTitle(chatViewModel, type, context, thatId) },
                actions = { ChatActions(context, thatId, type) }
            )
            HorizontalDivider(color = AppColors.divider)
            // The connecting banner animates in while disconnected.
            androidx.compose.animation.AnimatedVisibility(visible = !isConnected) {
                connectingItem()
            }
            // sendLimit values 2 and 3 each show a different notice; any other value shows none.
            if (chatViewModel.sendLimit.intValue == 2) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(AppColors.noticeBackground)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.you_can_send_after_receive_msg),
                        color = AppColors.hint,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.regular
                    )
                }
            } else if (chatViewModel.sendLimit.intValue == 3) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(AppColors.noticeBackground)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.you_can_send_2_msg_before_expert_approved),
                        color = AppColors.hint,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.regular
                    )
                }
            }
            // While loading, a full-size loading view replaces both the list and the input bar.
            if (chatViewModel.isLoadingState.value) {
                LoadingView(Modifier.fillMaxSize())
            } else {
                RefreshLayout(
                    refreshing = chatViewModel.isRefreshing.value,
                    onRefresh = onRefresh,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    hasMore = chatViewModel.hasMoreHistory.value
                ) {
                    ChatMessageList(chatViewModel, listState, onQuote)
                }
                HorizontalDivider(color = AppColors.divider)
                // The input bar is omitted while disconnected, so nothing can be typed or recorded
                // then.
                if (isConnected) {
                    MessageInputBar(
                        onMessageSent = { quoteMessage.value = null },
                        onCancelReply = { quoteMessage.value = null },
                        recorder = recorder,
                        quoteMessage = quoteMessage.value,
                        theViewModel = chatViewModel
                    )
                }
            }
        }

        // While the recorder runs, an overlay appears over the whole screen, centered, half the
        // screen width and square.
        if (recorder.isRecording) {
            Column(
                Modifier
                    .align(Alignment.Center)
                    .padding(bottom = iconSize)
                    .fillMaxWidth(0.5f)
                    .aspectRatio(1f)
                    .clip(AppShapes.card)
                    .background(AppColors.overlay.copy(alpha = 0.6f)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val tip: String
                // The canceling state, driven by RecordWithPermission's willCancel, shows the
                // return icon and cancel hint instead of a volume frame.
                if (recorder.isCanceling.value) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_top_return),
                        contentDescription = null,
                        modifier = Modifier.size(70.dp)
                    )
                    tip = stringResource(R.string.release_to_cancel_recording)
                } else {
                    // Integer division maps the amplitude to one of eight frames, clamped to 0..7.
                    // Example: amplitude 17 gives level 3 and frame voice_4; 60 gives 12, clamped
                    // to 7, which is voice_8; a negative value clamps to 0.
                    val level = recorder.amplitude / 5
                    Image(
                        painter = painterResource(id = voiceIcons[level.coerceIn(0, voiceIcons.lastIndex)]),
                        contentDescription = null,
                        modifier = Modifier.size(70.dp)
                    )
                    tip = stringResource(R.string.slide_up_to_cancel)
                }
                Spacer(Modifier.height(12.dp))
                Text(
                    text = tip,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.regular,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
