/*
 * Draws the body of a chat bubble for each supported content type: text and quotes as
 * long-pressable white text, pictures as a tappable half-width network image, and voice as a
 * duration label beside a state icon. MessageBubble wraps MessageContent in ContentSection, which
 * supplies the long-press listener. The voice icons read ChatViewModel's selected message and its
 * input and playing flags on every composition. AnimatedImage bridges an Android animated image
 * view into Compose for the active voice icon.
 */
package app.chat3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.dormeren.app.R
import com.helper.base.widgets.AnimationDrawableImageView
import components.ContentSection
import loading.LoadingIndicator as VoiceLoadingIndicator
import media.NetworkImage
import app.chat.message.CollectiveMessage
import convert.isSentBySelf
import preview.showImagePreview
import app.text.span.AppFonts
import theme.AppShapes
import app.text.span.ContactColors
import ui.ChatViewModel
import widget.LongPressText

/**
 * Used as the voice row height and as the icon size, not as padding.
 */
val bubblePadding = 24.dp

@Composable
fun AnimatedImage(
    modifier: Modifier,
    imageRes: Int
) {
    val context = LocalContext.current
    // The view is created once inside remember and handed to AndroidView's factory, so the same
    // view instance survives recompositions.
    val imageView = remember {
        AnimationDrawableImageView(context).apply {
            setImageResource(imageRes)
        }
    }

    AndroidView(
        factory = { imageView },
        modifier = modifier
    )
}

@Composable
fun MessageBubble(
    chatVM: ChatViewModel,
    message: CollectiveMessage,
    isFromMe: Boolean,
    showReplyPreview: Boolean,
    replyHandler: (CollectiveMessage) -> Unit
) {
    // ContentSection hands a long-press listener back into this content lambda; MessageContent
    // passes it on only to the text and quote bodies.
    ContentSection(
        chatVM = chatVM,
        message = message,
        isFromMe = isFromMe,
        showReplyPreview = showReplyPreview,
        onLongPressReply = replyHandler
    ) { longPressListener ->
        MessageContent(message, chatVM, longPressListener)
    }
}
@Composable
fun MessageContent(message: CollectiveMessage, chatVM: ChatViewModel, longPressListener: () -> Unit) {
    val context = LocalContext.current

    // A contentType with no branch here draws nothing.
    when (message.contentType) {
        // text
        101 -> {
            // A missing text element shows an empty string.
            val text = message.textElem?.content ?: ""
            LongPressText(
                text = text,
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.ysabeauMedium,
                onLongPress = longPressListener
            )
        }

        // quote
        114 -> {
            // Shows only the quote element's own text, or an empty string when it is absent.
            val text = message.quoteElem?.text ?: ""
            LongPressText(
                text = text,
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.ysabeauMedium,
                onLongPress = longPressListener
            )
        }

        // picture
        102 -> {
            val url = message.pictureElem.sourcePicture.url
            // For example, 800 by 600 gives about 1.33. A height of 0 gives Infinity or NaN, which
            // the check below drops, so no aspect ratio is applied.
            val ratio = message.pictureElem.sourcePicture.width.toFloat() / message.pictureElem.sourcePicture.height
            val imageModifier = Modifier
                .fillMaxWidth(0.5f)
                .then(if (ratio.isFinite() && ratio > 0f) Modifier.aspectRatio(ratio) else Modifier)
                .clip(AppShapes.messageImage)
            // Clicking is disabled when url is null or empty, so the preview never opens without a
            // URL.
            NetworkImage(
                imageModifier.clickable(enabled = !url.isNullOrEmpty()) { showImagePreview(context, url) },
                url,
                ContactColors.accent
            )
        }

        // voice
        103 -> {
            val duration = message.soundElem.duration
            // Despite its name, this is only whether this user sent the message: it mirrors the
            // row and chooses the send or receive drawables.
            val isPlaying = message.isSentBySelf()
            // Only the message equal to the view model's selected state can show the animated or
            // loading icon; every other message shows the static play icon.
            val isSelected = message == chatVM.selectedConversationState.value

            // 40% of the width and 24 dp high; own messages align to the end, with the duration
            // first.
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(bubblePadding),
                horizontalArrangement = if (isPlaying) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isPlaying) {
                    Text(
                        text = "${duration / 1000}\"",
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.ysabeauMedium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The animation wins over the loading spinner when both checks are true;
                    // otherwise the static icon is shown.
                    if (isSelected && chatVM.isInputEnabled()) {
                        AnimatedImage(Modifier.size(bubblePadding).padding(3.dp), R.drawable.animation_an_voice_send)
                    } else if (isSelected && chatVM.getPlaying()) {
                        Box(modifier = Modifier.size(bubblePadding)) {
                            VoiceLoadingIndicator(strokeWidth = 2.dp, color = ContactColors.loading)
                        }
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_voice_send_play3),
                            contentDescription = "voice message",
                            modifier = Modifier.size(bubblePadding).padding(3.dp)
                        )
                    }
                } else {
                    // Mirror of the branch above, using the receive drawables, with the icon
                    // placed before the duration.
                    if (isSelected && chatVM.isInputEnabled()) {
                        AnimatedImage(Modifier.size(bubblePadding).padding(3.dp), R.drawable.animation_an_voice_receive)
                    } else if (isSelected && chatVM.getPlaying()) {
                        Box(modifier = Modifier.size(bubblePadding)) {
                            VoiceLoadingIndicator(strokeWidth = 2.dp, color = ContactColors.loading)
                        }
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_voice_receive_play3),
                            contentDescription = "voice message",
                            modifier = Modifier.size(bubblePadding).padding(3.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "${duration / 1000}\"",
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.ysabeauMedium
                    )
                }
            }
        }
    }
}
