/*
 * Holds a pageable list of users for Compose and can take one of them off the blacklist.
 * loadNextPage asks for the page after pageIndex. loadPage fetches it on the IO dispatcher, clears
 * the list for page 1, appends the page's users and updates hasMore. removeBlacklist unblocks the
 * user on the server, then through the IM client, then drops them from users.
 */
package app.data.repo

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.base.BaseViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat2.PermissionResultCallback
import app.network.api.FetchPage
import app.network.api.SetBlockState
import app.network.api.UserApiRepository
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import io.openim.android.sdk.OpenIMClient
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserListViewModel(private val repository: UserApiRepository) : BaseViewModel() {

    val users             = SnapshotStateList<BaseUserInfo>()
    /**
     * Starts at 0, so the first loadNextPage requests page 1, which clears users before filling
     * them.
     */
    val pageIndex         = mutableIntStateOf(0)
    val isLoading         = mutableStateOf(true)
    val isLoadingMore     = mutableStateOf(false)
    val hasMore           = mutableStateOf(false)
    /**
     * loadPage sets this to whether its fetch returned a pager, and loadNextPage reads it to
     * decide whether to advance pageIndex.
     */
    private var lastPageLoaded = false

    suspend fun removeBlacklist(uid: String): Any? {
        val result = withContext(Dispatchers.IO) {
            repository.execute(SetBlockState(repository, uid, blocked = false))
        }

        if (result.resultOk()) {
            // Also remove from IM
            suspendCoroutine<Any?> { cont ->
                OpenIMClient.getInstance().friendshipManager.removeBlacklist(
                    PermissionResultCallback(cont, 0),
                    uid,
                )
            }

            // Remove from local list
            users.removeIf { it.guid == uid }
        }

        if (result.shouldToastError()) showError(result.message)

        return result.data
    }

    suspend fun loadPage(page: Int) {
        val result = withContext(Dispatchers.IO) {
            repository.execute(FetchPage(repository, page))
        }

        if (result.shouldToastError()) showError(result.message)

        val pager: DataPager<SimpleUser>? = result.data
        lastPageLoaded = pager != null

        if (pager != null) {
            if (page == 1) users.clear()
            if (!pager.list.isNullOrEmpty()) users.addAll(pager.list)
            // With totalPage 3, page 2 leaves hasMore true and page 3 sets it false. A null
            // totalPage counts as 0.
            hasMore.value = page < (pager.totalPage ?: 0)
        }

        isLoading.value = false
    }

    suspend fun loadNextPage() {
        // Ignores a call while another page load is still running.
        if (isLoadingMore.value) return
        isLoadingMore.value = true
        loadPage(pageIndex.intValue + 1)
        // The index advances only after loadPage brings the page, so the next call requests the page after
        // the one just loaded.
        if (lastPageLoaded) pageIndex.intValue += 1
        isLoadingMore.value = false
    }
}
