package app.live.session

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.live.network.LiveRoomRepository
import app.base.BaseViewModel
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ListHelper

/**
 * Holds one paged session list; a null cursor always means the first page, so the list is cleared
 * before merging.
 */
class LiveSessionViewModel(
    private val liveRepository: LiveRoomRepository
) : BaseViewModel() {

    val messages = mutableStateListOf<Any>()
    val isLoading = mutableStateOf(false)
    val hasMore = mutableStateOf(false)
    /**
     * Last sinceId from the server; null or empty also drives hasMore to false.
     */
    private var nextCursor: String? = null

    var isRefreshing: Boolean = false

    // Loads the first page while the loading state is shown
    fun showLoading() {
        // isLoading stays true until the fetch returns, including the early return after a failed
        // response.
        viewModelScope.launch {
            isLoading.value = true
            fetchPage(nextCursor = null)
            isLoading.value = false
        }
    }

    // Loads the page that follows the current cursor
    fun refreshSessions() {
        // Passing the stored cursor appends the following page; when the cursor is null this
        // behaves like a first-page load and clears the list.
        viewModelScope.launch {
            isRefreshing = true
            fetchPage(nextCursor = nextCursor)
            isRefreshing = false
        }
    }

    // Requests one page and merges it into messages
    private suspend fun fetchPage(nextCursor: String?) {

        val res = withContext(Dispatchers.IO) {
            liveRepository.loadGroupSessions(
                request = GroupSessionListRequest(sinceId = nextCursor, pageSize = 20)
            )
        }

        // HTTP Failure handling
        if (res.shouldToastError()) {
            showToast(res.message)
            return
        }

        // Map response
        val newItems = (res.data as BroadcastPager?)?.list

        // If refreshing from first page, reset messages before adding
        if (nextCursor == null && messages.isNotEmpty()) {
            // Cleared only after a successful response, so a failed first-page load keeps the old
            // items on screen.
            messages.clear()
        }

        // Append new ones after dedupe
        newItems?.let { list ->
            if (list.isNotEmpty()) ListHelper.insertItems(messages, list, -1) { it }
        }

        // Update pagination cursor
        this.nextCursor = (res.data as BroadcastPager?)?.sinceId

        // Update hasMore flag
        hasMore.value = !this.nextCursor.isNullOrEmpty()
    }
}
