/*
 * Builds a voice message from a full file path and duration. If it cannot be built, an error toast
 * is shown; otherwise the message is sent.
 */
package ui

import app.analytics2.Analytics
import app.dispatch.showInfoToast
import convert.toCollectiveMessageWithStatus
import io.openim.android.sdk.OpenIMClient

suspend fun SendVoiceMessage(voicePath: String, duration: Long, viewModel: ChatViewModel) {
    val msg = OpenIMClient.getInstance().messageManager.createSoundMessageFromFullPath(voicePath, duration)
    val message = if (msg != null) msg.toCollectiveMessageWithStatus(msg.status) else null
    if (message == null) {
        showInfoToast("Message Error")
    } else {
        viewModel.sendMessage(message)
        // The event fires only after sendMessage returns and only when the message was built.
        Analytics.dispatchEvent("sendVoice", mapOf("voicePath" to voicePath, "duration" to duration))
    }
}
