/*
 * Emits one given list onto the view model's events flow.
 */
package app.conversation

class EmitConversationsCoroutine(val viewModel: ConversationListViewModel, val value: List<*>) {
    suspend fun run() {
        viewModel.events.emit(value)
    }
}
