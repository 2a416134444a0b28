/*
 * Renders a paged conversation list from state held in ConversationListViewModel: conversations,
 * loading and hasMore are read during composition. Loading starts from two places: a first refresh
 * when the list is empty, and a next-page load set off by composing the last row. Each row reads
 * its peer's name, latest message and face from the item's conversationInfo and hands navigation
 * to ActionDispatcher.
 */
package app.conversation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.billing.ui.ActionDispatcher
import app.conversation.ConversationListViewModel
import app.conversation.LoadConversationsCoroutine
import app.conversation.model.ConversationItem
import app.ui.homeactions.NavigateAction
import image.AvatarImage
import kotlinx.coroutines.launch

/**
 * The conversation list (the notification centre's messages tab), the first commit's `com.bumptech.glide.f_2.a`
 * (ComposeContentLambda 24), over the activity-scoped [ConversationListViewModel].
 */
object ConversationListComposables {

    /**
     * The user's IM conversations: shown with none listed, the first page loads in the view model's scope (as
     * `RefreshIfNeededSuspend` launches it), else a leftover loading flag is cleared; the last row asks for the
     * next page while there is more (`LoadConversationsCoroutine`).
     */
    @Composable
    fun conversationList(viewModel: ConversationListViewModel) {
        // Keyed on Unit, so it runs once each time the list enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            if (viewModel.conversations.isEmpty()) {
                // Launched in viewModelScope rather than the effect's own scope, so the refresh is
                // not cancelled when the list leaves composition.
                viewModel.viewModelScope.launch { viewModel.refreshConversations() }
            } else if (viewModel.loading.value) {
                // With data already present no refresh runs that would clear the flag, so it is
                // cleared here.
                viewModel.setLoading(false)
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            itemsIndexed(viewModel.conversations) { index, item ->
                ConversationRow(item)
                // Only the last row starts a load, and only while hasMore is true. Keying on the
                // list size starts the effect again once a page is appended and a new row becomes
                // last: with 20 items row 19 runs it with key 20, and after a page of 20 more, row
                // 39 runs it with key 40.
                if (index == viewModel.conversations.lastIndex && viewModel.hasMore.value) {
                    LaunchedEffect(viewModel.conversations.size) { LoadConversationsCoroutine(viewModel).run() }
                }
            }
        }
    }

    /** One conversation: the peer's face, name and latest message; a tap opens its chat (`ActionDispatcher` 10, `NavigateAction` 4). */
    @Composable
    fun ConversationRow(item: ConversationItem) {
        // Read during composition so the click lambda below can use it; composition locals cannot
        // be read inside the click handler.
        val context = LocalContext.current
        val info = item.conversationInfo
        // The dispatcher is built on every tap with this row's item, so a tap always opens the
        // conversation the row shows.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable { ActionDispatcher(NavigateAction(context, 4), item, 10).invoke() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AvatarImage(modifier = Modifier.size(48.dp).clip(CircleShape), url = info.faceURL)
            Column(modifier = Modifier.weight(1f)) {
                // A null name or message shows as empty text; each line is cut with an ellipsis,
                // so long text never wraps.
                Text(text = info.showName.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(text = info.latestMsg.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
