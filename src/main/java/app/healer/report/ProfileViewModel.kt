package app.healer.report

import androidx.lifecycle.MutableLiveData
import com.dormeren.app.ui.live.entity.LiveListRequest
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.helper.base.network.HttpResult
import app.dispatch.showInfoToast
import app.live.network.LiveRoomRepository
import app.live.network.LoadLiveList
import app.network.api.SubmitMapAlt
import app.network.api.UserApiRepository
import app.base.BaseViewModel
import app.base.Resource
import state.ContentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.post.remote.UpdateFieldsCall
import app.post.remote.CommentRepository
import app.live3.GroupSessionType

class ProfileViewModel(
    private val userRepository: UserApiRepository,
    private val postRepository: CommentRepository,
    private val liveRepository: LiveRoomRepository
) : BaseViewModel() {

    /**
     * Empty until the caller sets it; loadPosts and refresh read it once at launch.
     */
    var currentId = ""

    val loadState = MutableLiveData(ContentState.LOADING)
    val pageState = MutableLiveData(ContentState.LOADING)
    val mediaList = MutableLiveData<List<Any>>()
    /** The profile's posts, as the public profile lists them. */
    val posts = MutableLiveData<List<Any>>()

    val errorMessage = MutableLiveData<String?>()
    val pendingState = MutableLiveData<Resource<Boolean?>>()

    fun loadPosts() {
        // The id is captured before launching so a later change to currentId does not affect a
        // request in flight.
        val id = currentId
        launchRequest(
            action = { fetchPosts(id, errorMessage.value) },
            result = {},
            error = {}
        )
    }

    /**
     * One page of [queryId]'s posts after [sinceId], through the feed search with the user's id (the
     * map CommentRepository.searchFeed sends). A first page (no cursor) replaces [posts], a later one
     * is appended; the page's since_id becomes the next cursor ([errorMessage], which the profile reads
     * as "more to load"), and no posts at all show the empty view ([pageState] EMPTY).
     */
    private suspend fun fetchPosts(queryId: String, sinceId: String?) {
        val result = postRepository.request(UpdateFieldsCall(postRepository, linkedMapOf<String, Any?>("keyword" to "", "query_id" to queryId, "since_id" to sinceId.orEmpty(), "square" to "")))
        if (result.shouldToastError()) {
            result.message?.showInfoToast()
        }
        val page = result.data ?: return
        val list = if (sinceId.isNullOrEmpty()) page.list.orEmpty() else posts.value.orEmpty() + page.list.orEmpty()
        posts.value = list
        errorMessage.value = page.sinceId
        pageState.value = if (list.isEmpty()) ContentState.EMPTY else ContentState.CONTENT
    }

    suspend fun fetchUser(queryId: String): HttpResult<SimpleUser> {
        val result = withContext(Dispatchers.IO) {
            // The unchecked cast assumes this call yields a SimpleUser payload; any other payload
            // type fails only when data is read.
            userRepository.callApi(SubmitMapAlt(userRepository, mapOf("query_id" to queryId)))
        } as HttpResult<SimpleUser>


        // A toast is shown only when the result asks for it and carries a message.
        if (result.shouldToastError()) {
            result.message?.showInfoToast()
        }

        // The state moves to CONTENT only when a user came back; otherwise it is left unchanged.
        if ((result.data as SimpleUser?) != null) {
            loadState.postValue(ContentState.CONTENT)
        }
        return result
    }

    fun refresh() {
        // Cleared before loadPosts runs so the post request does not receive a stale value.
        errorMessage.value = null

        val id = currentId
        launchRequest(
            action = {
                liveRepository.executeForHttpResult(
                    LoadLiveList(
                        liveRepository, LiveListRequest(
                            GroupSessionType.GROUP_SESSION,
                            hostGuid = id,
                            liveState = "upcoming"
                        )
                    )::execute
                )
            },
            result = {},
            error = {}
        )

        // Posts load after the upcoming group-session request is launched, not after it finishes.
        loadPosts()
    }
}
