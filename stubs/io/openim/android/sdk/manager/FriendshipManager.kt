// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.manager

import io.openim.android.sdk.listener.OnBase

class FriendshipManager internal constructor() {
    private val blacklist = LinkedHashSet<String>()

    /**
     * Only a local set changes, and it always succeeds; the SDK asks the IM server, which can
     * fail.
     */
    fun addBlacklist(callback: OnBase<in String>, userID: String) {
        blacklist.add(userID)
        callback.onSuccess("")
    }

    fun removeBlacklist(callback: OnBase<in String>, userID: String) {
        blacklist.remove(userID)
        callback.onSuccess("")
    }
}
