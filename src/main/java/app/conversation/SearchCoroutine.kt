/*
 * Passes its string to the view model's removeConversation and does nothing more.
 */
package app.conversation

class SearchCoroutine(val viewModel: ConversationListViewModel, val value: String) {
    suspend fun run() {
        viewModel.removeConversation(value)
    }
}
