// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.manager

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.PublicUserInfo

class UserInfoManager internal constructor() {
    private val users = HashMap<String, PublicUserInfo>()

    /** Users seen by this client; one never seen is known by its ID only. */
    fun getUsersInfo(callback: OnBase<in List<PublicUserInfo>>, userIDs: List<String>) {
        // No server is asked; an unseen ID gets a null nickname and face, where the SDK fetches
        // the user remotely.
        callback.onSuccess(userIDs.map { id -> users.getOrPut(id) { PublicUserInfo().apply { userID = id } } })
    }

    /**
     * The IM server's user registration and update, which the app's server calls for its users (the backend
     * replacement does, on sign-in and on a saved profile): the nickname and face conversations show.
     */
    fun registerUser(userID: String, nickname: String?, faceURL: String?) {
        users.getOrPut(userID) { PublicUserInfo().apply { this.userID = userID } }.also {
            it.nickname = nickname
            it.faceURL = faceURL
        }
    }

    internal fun find(userID: String?): PublicUserInfo? = users[userID]
}
