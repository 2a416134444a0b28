/*
 * Exposes a user's social actions to the UI: relation lookup, paged search, follow toggling,
 * friend requests and blacklist edits, each calling the server through userRepository or the named
 * coroutine objects. Suspending methods such as fetchRelationship, queryByGuid and updateBlacklist
 * return data to the caller's coroutine. The fire-and-forget methods launch in viewModelScope and
 * report back through callbacks or launchRequest. Server errors are shown with showToast when the
 * result asks for it. updateBlacklist is the one method that also writes to the OpenIM client, and
 * it does so only after the server accepts the change.
 */
package app.data.repo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.network.ApiRequests
import app.network.api.SubmitMapAlt
import app.network.api.UserApiRepository
import app.compose.callback.MultiCallback
import io.openim.android.sdk.OpenIMClient
import app.chat2.PermissionResultCallback
import com.dormeren.app.feat.user.entity.RelationShipResult
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class FriendshipViewModel(val userRepository: UserApiRepository) : BaseViewModel() {
    val result = MutableLiveData<Any?>()
    /**
     * The current-user request starts on the first collector and keeps its last value in
     * viewModelScope; until that request emits, state.value is null.
     */
    val state = requestFlow { FetchCurrentUserCoroutine(this@FriendshipViewModel).data }
        .stateIn(this@FriendshipViewModel.viewModelScope, SharingStarted.Lazily, null)

    suspend fun fetchRelationship(lotNumber: String?, retainProgress :Boolean): RelationShipResult? {
        // A null lotNumber is sent as an empty string; the request runs on Dispatchers.IO and this
        // function resumes on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) { FetchUserRelationCoroutine(this@FriendshipViewModel,lotNumber.orEmpty(),retainProgress) }
        if (result.shouldToastError()) {
            showToast(result.message)
        }
        // The cast throws ClassCastException if data holds another type; null data returns null,
        // and otherwise only relationStatus is kept.
        val data = result.data as SimpleUser?
        return data?.let { RelationShipResult(it.relationStatus) }
    }

    fun loadPage(pageIndex: Int, queryGuid: String, config :String?) {
        launchRequest({ FetchSearchCoroutine(this@FriendshipViewModel,pageIndex,queryGuid,config) },MultiCallback(config,this@FriendshipViewModel,14))
    }

    suspend fun queryByGuid(queryGuid: String?): Any? {
        // A null queryGuid stays in the map as a null value under the query_id key rather than
        // being dropped.
        val params = mapOf(Pair("query_id", queryGuid))
        return userRepository.execute(SubmitMapAlt(userRepository,params)).data
    }

    fun showUserInfo(info: BaseUserInfo?) {
        if (info == null) {
            return
        }
        // The launched job is cancelled if the ViewModel is cleared before it finishes; a null
        // info never starts it.
        viewModelScope.launch {
            ToggleFollowCoroutine(this@FriendshipViewModel, info)
        }
    }

    /** Sends [userId] a friend request with [message]; [callback] gets whether it was sent and the server's message. */
    fun sendFriendRequest(userId: String, message: String, callback: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            val result = userRepository.execute { userRepository.api.sendFriendRequest(ApiRequests.toJsonRequestBody(mapOf("user_id" to userId, "message" to message))) }
            // viewModelScope runs on the main dispatcher, so callback may touch views; it is
            // skipped if the scope is cancelled before the request returns.
            callback(result.resultOk(), result.message)
        }
    }

    /** Withdraws the friend request sent to [userId]; [callback] as for [sendFriendRequest]. */
    fun cancelFriendRequest(userId: String, callback: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            val result = userRepository.execute { userRepository.api.cancelFriendRequest(ApiRequests.toJsonRequestBody(mapOf("user_id" to userId))) }
            callback(result.resultOk(), result.message)
        }
    }

    suspend fun updateBlacklist(guid: String?, add: Boolean, notify: Boolean): RelationShipResult? {
        if (notify) {
            showLoading()
        }
        // Loading is shown only when notify is set, and a null guid becomes an empty string for
        // both the server call and the chat-client call.
        val result = withContext(Dispatchers.IO) { FetchUserInfoCoroutine(this@FriendshipViewModel,guid.orEmpty(),add) }
        if (result.resultOk()) {
            // Keep the chat client's blacklist in sync with the server result
            if (!add) {
                // suspendCoroutine holds this function until PermissionResultCallback resumes
                // cont, so the return waits for the chat client as well as the server.
                suspendCoroutine<Any?> { cont -> OpenIMClient.getInstance().friendshipManager.removeBlacklist(
                    PermissionResultCallback(cont, 1),
                    guid.orEmpty()
                ) }
            } else {
                suspendCoroutine<Any?> { cont -> OpenIMClient.getInstance().friendshipManager.addBlacklist(
                    PermissionResultCallback(cont, 0),
                    guid.orEmpty()
                ) }
            }
        }
        if (result.shouldToastError()) {
            showToast(result.message)
        } else if (notify) {
            showLoading(false)
        }
        return result.data
    }
}
