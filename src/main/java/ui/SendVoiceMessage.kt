package ui

import app.analytics2.Analytics
import app.dispatch.showInfoToast
import io.openim.android.sdk.OpenIMClient
import mapper.toCollectiveMessage

/**
 * A null SDK message or failed conversion shows a toast and logs no event.
 */
suspend fun SendVoiceMessage(voicePath: String, duration: Long, viewModel: ChatViewModel) {
    val msg = OpenIMClient.getInstance().messageManager.createSoundMessageFromFullPath(voicePath, duration)
    val message = if (msg != null) toCollectiveMessage(msg, msg.status) else null
    if (message == null) {
        showInfoToast("Message Error")
    } else {
        viewModel.sendMessage(message)
        // The analytics event fires only after sendMessage returns.
        Analytics.dispatchEvent("sendVoice", mapOf("voicePath" to voicePath, "duration" to duration))
    }
}
