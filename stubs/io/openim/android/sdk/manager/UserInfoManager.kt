// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.manager

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.PublicUserInfo

class UserInfoManager internal constructor() {
    private val users = HashMap<String, PublicUserInfo>()

    /** Users seen by this client; one never seen is known by its ID only. */
    fun getUsersInfo(callback: OnBase<in List<PublicUserInfo>>, userIDs: List<String>) {
        callback.onSuccess(userIDs.map { id -> users.getOrPut(id) { PublicUserInfo().apply { userID = id } } })
    }
}
