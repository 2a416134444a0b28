// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import io.openim.android.sdk.models.Message

class ConversationManager internal constructor(private val client: OpenIMClient) {
    /** Each user's own record of a conversation (as each device's SDK keeps its user's), by owner and conversation ID. */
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
        val owner = key(client.loginUserID, "")
        val sorted = conversations.filterKeys { it.startsWith(owner) }.values.onEach(::fill).sortedWith(::a)
        callback.onSuccess(sorted.drop(offset.toInt()).take(count.toInt()))
    }

    fun setConversation(callback: OnBase<in String>, conversationID: String, req: ConversationReq) {
        val info = find(conversationID)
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
        conversations.remove(key(client.loginUserID, conversationID))
        messages.remove(conversationID)
        callback.onSuccess("")
    }

    internal fun find(conversationID: String): ConversationInfo? = conversations[key(client.loginUserID, conversationID)]

    internal fun conversationOf(sourceID: String, sessionType: Int): ConversationInfo =
        recordOf(client.loginUserID, sourceID, sessionType)

    private fun key(owner: String?, conversationID: String) = owner.orEmpty() + "/" + conversationID

    /** [owner]'s record of the single (1) or group conversation with sourceID, created when it is new. */
    private fun recordOf(owner: String?, sourceID: String, sessionType: Int): ConversationInfo {
        val id = if (sessionType == 1) {
            "si_" + listOfNotNull(owner, sourceID).sorted().joinToString("_")
        } else {
            "sg_" + sourceID
        }
        return conversations.getOrPut(key(owner, id)) {
            ConversationInfo().apply {
                conversationID = id
                conversationType = sessionType
                if (sessionType == 1) userID = sourceID else groupID = sourceID
            }
        }.also(::fill)
    }

    /** A single chat shows its peer's nickname and face, as the SDK fills them from the user's info (never null). */
    private fun fill(conversation: ConversationInfo) {
        if (conversation.conversationType != 1) return
        val peer = client.userInfoManager.find(conversation.userID)
        conversation.showName = peer?.nickname.orEmpty()
        conversation.faceURL = peer?.faceURL.orEmpty()
    }

    /** Records a new message in its conversation and tells the listener which one changed. */
    internal fun store(conversation: ConversationInfo, message: Message) {
        val isNew = messages[conversation.conversationID].isNullOrEmpty()
        messages.getOrPut(conversation.conversationID) { mutableListOf() }.add(message)
        conversation.latestMsgSendTime = message.sendTime
        conversation.latestMsg = message.textElem?.content ?: conversation.latestMsg
        if (message.sendID != client.loginUserID) conversation.unreadCount += 1
        // The receiver's own record of a single chat gets the message too, unread.
        val recvID = message.recvID
        if (conversation.conversationType == 1 && !recvID.isNullOrEmpty() && recvID != message.sendID) {
            recordOf(recvID, message.sendID.orEmpty(), 1).apply {
                latestMsgSendTime = message.sendTime
                latestMsg = message.textElem?.content ?: latestMsg
                unreadCount += 1
            }
        }
        if (isNew) listener?.onNewConversation(mutableListOf(conversation))
        else listener?.onConversationChanged(mutableListOf(conversation))
    }

    /** A server-sent message: stored in the sender's and the receiver's records of their single chat, unread for the receiver. */
    internal fun deliver(message: Message) {
        val sender = recordOf(message.sendID, message.recvID.orEmpty(), 1)
        val isNew = messages[sender.conversationID].isNullOrEmpty()
        messages.getOrPut(sender.conversationID) { mutableListOf() }.add(message)
        sender.latestMsgSendTime = message.sendTime
        val receiver = recordOf(message.recvID, message.sendID.orEmpty(), 1).apply {
            latestMsgSendTime = message.sendTime
            unreadCount += 1
        }
        val mine = when (client.loginUserID) {
            message.recvID -> receiver
            message.sendID -> sender
            else -> return
        }
        if (isNew) listener?.onNewConversation(mutableListOf(mine))
        else listener?.onConversationChanged(mutableListOf(mine))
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
