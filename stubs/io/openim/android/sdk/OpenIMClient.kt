// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
// The IM server can't be had here, so the client keeps users, conversations and messages in memory.
package io.openim.android.sdk

import android.content.Context
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.manager.ConversationManager
import io.openim.android.sdk.manager.FriendshipManager
import io.openim.android.sdk.manager.MessageManager
import io.openim.android.sdk.manager.UserInfoManager
import io.openim.android.sdk.models.InitConfig

class OpenIMClient private constructor() {
    @JvmField val conversationManager = ConversationManager(this)
    @JvmField val messageManager = MessageManager(this)
    @JvmField val userInfoManager = UserInfoManager()
    @JvmField val friendshipManager = FriendshipManager()

    var config: InitConfig? = null
        private set

    /** The signed-in user, or null before login and after logout. */
    var loginUserID: String? = null
        private set

    fun initSDK(context: Context, config: InitConfig, listener: OnConnListener?): Boolean {
        this.config = config
        listener?.onConnectSuccess()
        return true
    }

    fun login(callback: OnBase<in String>?, userID: String, token: String) {
        loginUserID = userID
        callback?.onSuccess("")
    }

    fun logout(callback: OnBase<in String>?) {
        loginUserID = null
        callback?.onSuccess("")
    }

    companion object {
        private val instance = OpenIMClient()

        @JvmStatic
        fun getInstance(): OpenIMClient = instance
    }
}
