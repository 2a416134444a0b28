/*
 * Creates an OpenIM image message from a local file path, converts it with toCollectiveMessage and
 * passes it to the view model's sendMessage.
 */
package ui

import convert.toCollectiveMessage
import io.openim.android.sdk.OpenIMClient
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the picture file at [path] as an IM picture message, shown and sent as the chat's other messages are.
 */
class SendPictureBlock(private val path: String, private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(path).toCollectiveMessage()
        viewModel.sendMessage(message)
    }
}
