package app.elrotro

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.post.remote.CommentRepository
import app.post.remote.GetCurrentUserCall
import app.post.remote.GetUnreadCountCall
import state.ContentState
import app.toast.showInfoToast
import com.dormeren.app.entities.RecyclerViewHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostsViewModel(
    private val postRepository: CommentRepository
) : BaseViewModel() {


    val header = RecyclerViewHeader()
    val posts = MutableLiveData<PagerList<HomeFeed>?>()
    val pageState = MutableLiveData(ContentState.LOADING)
    val keyword = MutableLiveData<String>()
    val latestPosts = MutableLiveData(emptyList<HomeFeed>())
    val pageSinceId = MutableLiveData<Int?>()
    val contentState = MutableLiveData(ContentState.CONTENT)
    val filter = MutableLiveData<String>()
    val broadcastList = SnapshotStateList<Any>()

    suspend fun fetchPosts() {
        val feed = withContext(Dispatchers.IO) {
            postRepository.execute(GetCurrentUserCall(postRepository))
        }
        if(feed.shouldToastError()){
            feed.message?.let { showInfoToast(it) }
        }
        // The list is cleared even when the new result is empty or an error, so a failed fetch
        // leaves no stale items.
        if (!broadcastList.isEmpty()) broadcastList.clear()
        if (feed.data?.isNotEmpty() == true) {
            // The double-bang is reached only after the isNotEmpty check above has seen non-null
            // data.
            broadcastList.addAll(feed.data!!)
        }

    }

    /**
     * Resets keyword and filter to empty, then starts the posts, optional and unread-count
     * requests together; their callbacks can finish in any order.
     */
    fun refresh() {
        keyword.value = ""
        filter.value = ""
        runRequest({
            // The filter argument is fixed to "latest", whatever filter holds.
            postRepository.getPosts(keyword = keyword.value, filter = "latest")
        }, {
            contentState.value = ContentState.CONTENT
            pageState.value = ContentState.CONTENT
            if (it.error == true) {
                showInfoToast(it.message)
            }
            // Loading more is offered only while the server returns a sinceId.
            if (it.sinceId != null) {
                header.setLoadMore(true)
            } else {
                header.setLoadMore(false)
            }
            refreshList(it.data)
            val feeds = (it.data ?: arrayListOf<HomeFeed>())
            // Each successful callback raises pager by one, so both the posts callback and the
            // optional callback bump it during one refresh.
            posts.value = PagerList<HomeFeed>(
                last = it.lastOrNull,
                next = it.nextOrNull,
                sinceId = it.sinceIdOrNull,
                pager = (posts.value?.pager ?: 0) + 1,
                list = feeds
            )
        }, {
            // An error in the posts request marks both page and content states as ERROR; a later
            // success from another callback sets them back to CONTENT.
            contentState.value = ContentState.ERROR
            pageState.value = ContentState.ERROR
        })
        runOptionalRequest({
            it
        }, {
            contentState.value = ContentState.CONTENT
            pageState.value = ContentState.CONTENT
            if (it.error == true) {
                showInfoToast(it.message)
            }

            val feeds = (it.data ?: arrayListOf<HomeFeed>())
            posts.value = PagerList<HomeFeed>(
                last = it.lastOrNull,
                next = it.nextOrNull,
                sinceId = it.sinceIdOrNull,
                pager = (posts.value?.pager ?: 0) + 1,
                list = feeds
            )
        })
        runSimpleRequest({
            postRepository.execute(GetUnreadCountCall(postRepository))
        }, {
            contentState.value = ContentState.CONTENT
            pageState.value = ContentState.CONTENT
            if (it.error == true) {
                showInfoToast(it.message)
            }
        })
        viewModelScope.launch {
            fetchPosts()
        }
    }
}
