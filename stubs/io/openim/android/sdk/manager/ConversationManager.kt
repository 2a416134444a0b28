// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import io.openim.android.sdk.models.Message

class ConversationManager internal constructor(private val client: OpenIMClient) {
    private val conversations = LinkedHashMap<String, ConversationInfo>()
    internal val messages = HashMap<String, MutableList<Message>>()
    private var listener: OnConversationListener? = null

    fun setOnConversationListener(listener: OnConversationListener?) {
        this.listener = listener
    }

    /** Finds the single (1) or group conversation with sourceID, creating it when it is new. */
    fun getOneConversation(callback: OnBase<in ConversationInfo>, sourceID: String, sessionType: Int) {
        callback.onSuccess(conversationOf(sourceID, sessionType))
    }

    fun getConversationListSplit(callback: OnBase<in List<ConversationInfo>>, offset: Long, count: Long) {
        val sorted = conversations.values.sortedWith(::a)
        callback.onSuccess(sorted.drop(offset.toInt()).take(count.toInt()))
    }

    fun setConversation(callback: OnBase<in String>, conversationID: String, req: ConversationReq) {
        val info = conversations[conversationID]
        if (info == null) {
            callback.onError(ERROR_NOT_FOUND, "conversation not found")
            return
        }
        req.pinned?.let { info.isPinned = it }
        req.recvMsgOpt?.let { info.recvMsgOpt = it }
        callback.onSuccess("")
        listener?.onConversationChanged(mutableListOf(info))
    }

    fun deleteConversationAndDeleteAllMsg(callback: OnBase<in String>, conversationID: String) {
        conversations.remove(conversationID)
        messages.remove(conversationID)
        callback.onSuccess("")
    }

    internal fun find(conversationID: String): ConversationInfo? = conversations[conversationID]

    internal fun conversationOf(sourceID: String, sessionType: Int): ConversationInfo {
        val id = if (sessionType == 1) {
            "si_" + listOfNotNull(client.loginUserID, sourceID).sorted().joinToString("_")
        } else {
            "sg_" + sourceID
        }
        return conversations.getOrPut(id) {
            ConversationInfo().apply {
                conversationID = id
                conversationType = sessionType
                if (sessionType == 1) userID = sourceID else groupID = sourceID
            }
        }
    }

    /** Records a new message in its conversation and tells the listener which one changed. */
    internal fun store(conversation: ConversationInfo, message: Message) {
        val isNew = messages[conversation.conversationID].isNullOrEmpty()
        messages.getOrPut(conversation.conversationID) { mutableListOf() }.add(message)
        conversation.latestMsgSendTime = message.sendTime
        conversation.latestMsg = message.textElem?.content ?: conversation.latestMsg
        if (message.sendID != client.loginUserID) conversation.unreadCount += 1
        if (isNew) listener?.onNewConversation(mutableListOf(conversation))
        else listener?.onConversationChanged(mutableListOf(conversation))
    }

    internal fun changed(conversation: ConversationInfo) {
        listener?.onConversationChanged(mutableListOf(conversation))
    }

    companion object {
        const val ERROR_NOT_FOUND = 10004

        /** Orders conversations pinned first, then by latest message, newest first. */
        @JvmStatic
        fun a(left: ConversationInfo, right: ConversationInfo): Int {
            if (left.isPinned != right.isPinned) return if (left.isPinned) -1 else 1
            return right.latestMsgSendTime.compareTo(left.latestMsgSendTime)
        }
    }
}
