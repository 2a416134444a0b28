/*
 * Loads a page of history messages for a conversation, counting from a given start message, by
 * turning the SDK's callback-based call into a suspend result.
 */
package ui

import app.chat2.ContinuationCallback
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.enums.ViewType
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.delay
import kotlin.coroutines.suspendCoroutine

suspend fun LoadHistoryMessages(viewModel: ChatViewModel, conversationId: String, startMessage: Message, count: Int): Any? {
    // Wait a moment before loading when messages are already shown
    if (!viewModel.messages.isEmpty()) {
        delay(600L)
    }
    // The coroutine stays suspended until ContinuationCallback resumes cont with the SDK's
    // outcome.
    return suspendCoroutine { cont ->
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(ContinuationCallback(cont, 24), conversationId, startMessage, count, ViewType.History)
    }
}
