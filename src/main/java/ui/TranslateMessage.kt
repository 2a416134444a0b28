/*
 * Sends the conversation ID and the message, serialized to JSON, through the repository and
 * returns the raw response.
 */
package ui

import app.network.api.SendMessage
import app.format.JsonUtils
import io.openim.android.sdk.models.Message

suspend fun TranslateMessage(viewModel: ChatViewModel, message: Message): Any? {
    // A null JSON result falls back to an empty string.
    return viewModel.userRepository.request(SendMessage(viewModel.userRepository, viewModel.conversationId, JsonUtils.toJson(message) ?: ""))
}
