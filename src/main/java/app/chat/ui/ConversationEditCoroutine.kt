/*
 * Suspend lambda that removes the selected conversations, then empties the selection and turns off
 * loading and edit mode.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.conversation.ConversationListViewModel
import app.conversation.model.ConversationItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the conversations selected in the list's edit mode, showing [loading] while the deletes
 * run, then empties the selection and leaves edit mode. The last argument (a continuation the
 * callers pass as null) is not used.
 */
class ConversationEditCoroutine(
    private val imVM: ConversationListViewModel,
    private val selectedConversation: SnapshotStateList<Any>,
    private val loading: MutableState<Boolean>,
    private val editMode: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        // Only the ConversationItem entries of the Any-typed selection are passed on, so an empty
        // selection sends an empty list.
        imVM.removeConversations(selectedConversation.filterIsInstance<ConversationItem>())
        // Cleared only after the removal returns. If the removal throws, loading stays on and edit
        // mode stays open.
        selectedConversation.clear()
        loading.value = false
        editMode.value = false
    }
}
