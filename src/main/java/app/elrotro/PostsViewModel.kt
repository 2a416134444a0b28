package app.elrotro

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.post.remote.CommentRepository
import app.post.remote.GetCurrentUserCall
import app.post.remote.SearchFeedsSinceCall
import app.network.ErrorResult
import app.post.remote.GetUnreadCountCall
import state.ContentState
import app.dispatch.showInfoToast
import com.dormeren.app.entities.RecyclerViewHeader
import com.dormeren.app.entities.DataPager
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.home.entity.BannerCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostsViewModel(
    val postRepository: CommentRepository
) : BaseViewModel() {


    val header = RecyclerViewHeader()
    val posts = MutableLiveData<List<Any>?>()
    val pageState = MutableLiveData(ContentState.LOADING)
    val keyword = MutableLiveData<String>()
    val latestPosts = MutableLiveData(emptyList<Any>())
    val sinceId = MutableLiveData<String?>()
    val contentState = MutableLiveData(ContentState.CONTENT)
    val filter = MutableLiveData<String>()
    val adsList = SnapshotStateList<BannerCustom>()
    // The tag feed keeps its own list, cursor and state; a first home page starts with currentPosts.
    val tagPosts = MutableLiveData<List<Any?>>()
    val tagSinceId = MutableLiveData<String?>()
    val tagState = MutableLiveData(ContentState.LOADING)
    val currentPosts = mutableListOf<Any>(header)
    /** The story users of the community header's following row; HomeLiveObserver kind 3 clears a user's live badge. */
    val storyUsersLive = MutableLiveData<List<Any?>>()

    suspend fun fetchPosts() {
        val feed = withContext(Dispatchers.IO) {
            postRepository.execute(GetCurrentUserCall(postRepository))
        }
        if(feed.shouldToastError()){
            feed.message?.let { showInfoToast(it) }
        }
        // The list is cleared even when the new result is empty or an error, so a failed fetch
        // leaves no stale items.
        if (!adsList.isEmpty()) adsList.clear()
        if (feed.data?.isNotEmpty() == true) {
            // The double-bang is reached only after the isNotEmpty check above has seen non-null
            // data.
            adsList.addAll(feed.data!!)
        }

    }

    /**
     * Resets keyword, filter and the feed cursor, then starts the posts and the recommended-tags
     * requests together; their callbacks can finish in any order.
     */
    fun refresh() {
        keyword.value = ""
        filter.value = ""
        sinceId.value = null
        execute({
            postRepository.fetch(SearchFeedsSinceCall(postRepository, keyword.value, sinceId.value))
        }, FeedResultHandler(this, 0), FeedResultHandler(this, 1))
        execute({
            postRepository.execute(GetUnreadCountCall(postRepository))
        }, FeedResultHandler(this, 2), FeedResultHandler(this, 1))
        // The story friend list (feed/story-friend-list) fills the following row; a page with no list keeps the shown one.
        execute({ loadRemoteCoroutine(this) }, { result ->
            ((result as HttpResult<*>).data as DataPager<*>?)?.list?.let { storyUsersLive.value = it }
        }, {})
        viewModelScope.launch {
            fetchPosts()
        }
    }

    /** Runs [action]; an ErrorResult goes to [onError], any other result to [onSuccess]. */
    fun execute(action: suspend () -> Any, onSuccess: (Any) -> Unit, onError: (Any) -> Unit) =
        launchRequest(action, onSuccess, onError)
}
