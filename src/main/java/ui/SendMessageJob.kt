/*
 * Suspending wrapper that passes a prepared message to the view model's sendMessage.
 */
package ui

import app.chat.message.CollectiveMessage

suspend fun SendMessageJob(viewModel: ChatViewModel, item: CollectiveMessage) {
    viewModel.sendMessage(item)
}
