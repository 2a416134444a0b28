/*
 * Builds chat-screen callbacks that close the screen or clear a quote, and that open the media
 * picker and write its result into the given Compose state. Each one returns a lambda, so the
 * activity lookup and the picker launch happen on each call.
 */
package app.chat3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.Message
import picker.showMediaPicker
import app.dispatch.findAppCompatActivity

// Clears a pending quote first; without one the screen is closed.
fun backAction(context: Context, quoteMsg: MutableState<Message?>): () -> Unit = {
    if (quoteMsg.value == null) {
        context.findAppCompatActivity().finish()
    } else {
        quoteMsg.value = null
    }
}

fun pickMediaAction(context: Context, selectedMedia: MutableState<List<Uri>>): () -> Unit = {
    showMediaPicker(context.findAppCompatActivity(), onResult = { selectedMedia.value = it })
}

/**
 * Same as pickMediaAction; the new list replaces the earlier pick rather than adding to it.
 */
fun repickMediaAction(context: Context, selectedMedia: MutableState<List<Uri>>): () -> Unit = {
    showMediaPicker(context.findAppCompatActivity(), onResult = { selectedMedia.value = it })
}

/**
 * An empty result stores null.
 */
fun pickAttachedImageAction(context: Context, attachedImage: MutableState<Uri?>): () -> Unit = {
    showMediaPicker(
        context.findAppCompatActivity(),
        multiple = false,
        onResult = { attachedImage.value = it.firstOrNull() }
    )
}
