/*
 * Holds the IM state that screens share and the listener objects given to the OpenIM SDK. The
 * connection listener logs each change and forwards it to IMManager. The conversation listener is
 * itself the list of screen listeners, and it copies that list before calling each one. Sign-in
 * status is worked out from the SDK on every read rather than stored.
 */
package app.im

import androidx.lifecycle.MutableLiveData
import com.dormeren.app.feat.user.entity.IMPermission
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import logging.Logger2

/** The IM state shared by the screens: unread count, chat permissions, and the SDK listeners fanned out to the screens'. */
object PageLiveData {
    @JvmField
    val unreadCount = MutableLiveData(0)

    /** The IM notice text from the app config (app/ini im_tips). */
    @JvmField
    var currentUserId: String? = null

    @JvmField
    val defaultState = MutableLiveData<Any>()

    @JvmField
    val permissions = MutableLiveData<List<IMPermission>>(emptyList())

    /**
     * Builds a new list from the current value plus the permission and posts it, so an entry
     * already present is added again; until the main thread applies the post, value still shows
     * the old list.
     */
    fun add(permission: IMPermission) = permissions.postValue(permissions.value.orEmpty() + permission)

    /** Listeners of the screens that show new messages (AdvanceMsgListener calls them). */
    @JvmField
    val advanceListeners = ArrayList<OnAdvanceMsgListener>()

    /** The SDK's connection listener. */
    @JvmField
    val lock = object : OnConnListener {
        override fun onConnectSuccess() {
            Logger2.debug("open_im connected")
            im.IMManager.onConnectionChanged(true)
        }

        override fun onConnectFailed(code: Long, error: String?) {
            Logger2.error("open_im connect failed: $code $error")
            im.IMManager.onConnectionChanged(false)
        }
    }

    /** The SDK's conversation listener: hands each change to the screens' listeners it holds. */
    @JvmField
    val conversationListener = ConversationListeners()

    /** The IM sign-in state: [LoginAuthState.status] is 100 while the SDK has a signed-in user. */
    @JvmField
    val loginAuthState = LoginAuthState()

    class LoginAuthState {
        val status: Long get() = if (OpenIMClient.getInstance().loginUserID != null) 100L else 0L
    }

    class ConversationListeners : ArrayList<OnConversationListener>(), OnConversationListener {
        override fun onConversationChanged(list: List<ConversationInfo>) = toList().forEach { it.onConversationChanged(list) }
        override fun onNewConversation(list: List<ConversationInfo>) = toList().forEach { it.onNewConversation(list) }
    }
}
