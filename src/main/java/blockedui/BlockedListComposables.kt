/*
 * Renders the blocked-users screen. content takes the activity's lazily created view model and
 * passes it to blockedList. blockedList loads the first page on entry and asks for more when the
 * last row is composed. Each row shows the avatar, the name and an Unblock action run through
 * ActionLambda. A per-row loading flag disables that action while it runs.
 */
package blockedui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.callback.ActionLambda
import app.data.repo.UserListViewModel
import app.search.user.BlockedListLauncher
import com.dormeren.app.R
import com.dormeren.app.feat.user.BlockedListActivity
import com.dormeren.app.ui.profile.entity.SimpleUser
import image.AvatarImage

/**
 * BlockedListActivity's content, the first commit's `BlockedListComposables.blockedList` (ComposeContentLambda 8);
 * its `blocked.BlockedListViewModel` is the activity's lazy `UserListViewModel` (ViewModelLazyLambda 7).
 */
object BlockedListComposables {

    /**
     * Returns a lambda, so the view model is taken from the Lazy when the content first composes,
     * not when content() is called.
     */
    @JvmStatic
    fun content(activity: BlockedListActivity): @Composable () -> Unit = {
        blockedList((activity.viewModel as Lazy<*>).value as UserListViewModel)
    }

    /**
     * The blocked users, a page at a time: shown, the list reloads from page 1 (BlockedListLauncher 0); the last row
     * asks for the next page while the server has more (BlockedListLauncher 1).
     */
    @Composable
    fun blockedList(viewModel: UserListViewModel) {
        // Keyed on Unit, the reload runs once each time the list enters composition, using the
        // effect's coroutine scope.
        LaunchedEffect(Unit) { BlockedListLauncher(this, viewModel, 0).invoke() }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            itemsIndexed(viewModel.users) { index, user ->
                UserRow(user as SimpleUser, viewModel)
                // Only the last row triggers paging, and only while hasMore is true.
                if (index == viewModel.users.lastIndex && viewModel.hasMore.value) {
                    // Keyed on the list size, the request runs once per size. When a page arrives,
                    // the list grows and a new last row is composed, and its effect asks again.
                    LaunchedEffect(viewModel.users.size) { BlockedListLauncher(this, viewModel, 1).invoke() }
                }
            }
        }
    }

    /** One blocked user: avatar and name, and Unblock (ActionLambda 3: block/operate, then the IM blacklist). */
    @Composable
    fun UserRow(user: SimpleUser, viewModel: UserListViewModel) {
        val scope = rememberCoroutineScope()
        // Remembered per row, so each row keeps its own loading state across recompositions.
        val loading = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            AvatarImage(modifier = Modifier.size(40.dp).clip(CircleShape), url = user.avatar)
            Text(text = user.username, modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.unblock),
                modifier = Modifier.clickable(enabled = !loading.value) {
                    ActionLambda(3, scope, viewModel, user, loading).invoke()
                },
            )
        }
    }
}
