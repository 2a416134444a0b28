// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.manager

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.enums.ViewType
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.PictureElem
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.QuoteElem
import io.openim.android.sdk.models.SoundElem
import io.openim.android.sdk.models.TextElem
import java.util.UUID

class MessageManager internal constructor(private val client: OpenIMClient) {
    private var listener: OnAdvanceMsgListener? = null

    fun setAdvancedMsgListener(listener: OnAdvanceMsgListener?) {
        this.listener = listener
    }

    fun createTextMessage(text: String): Message = newMessage(TEXT).apply {
        textElem = TextElem().apply { content = text }
    }

    /**
     * In this stub richMessageInfoList is ignored; the SDK carries those entries in the message it
     * builds.
     */
    fun createAdvancedQuoteMessage(text: String, quote: Message, richMessageInfoList: List<*>?): Message =
        newMessage(QUOTE).apply {
            quoteElem = QuoteElem().apply {
                this.text = text
                quoteMessage = quote
            }
        }

    fun createSoundMessageFromFullPath(soundPath: String, duration: Long): Message = newMessage(SOUND).apply {
        soundElem = SoundElem().apply {
            this.soundPath = soundPath
            sourceUrl = soundPath
            this.duration = duration
        }
    }

    /** A picture message of the image file at imagePath (its size read from the file; the file is its address here). */
    fun createImageMessageFromFullPath(imagePath: String): Message = newMessage(PICTURE).apply {
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(imagePath, bounds)
        pictureElem = PictureElem().apply {
            sourcePicture = PictureInfo().apply {
                url = imagePath
                width = bounds.outWidth
                height = bounds.outHeight
            }
        }
    }

    suspend fun suspendCreateSoundMessageFromFullPath(soundPath: String, duration: Int): Message? =
        createSoundMessageFromFullPath(soundPath, duration.toLong())

    /** Stores the message in its conversation, then tells the sender and the listeners. */
    fun sendMessage(
        callback: OnMsgSendCallback,
        message: Message,
        recvID: String?,
        groupID: String?,
        offlinePushInfo: OfflinePushInfo?,
    ) {
        val sourceID = recvID?.takeIf { it.isNotEmpty() } ?: groupID
        if (sourceID.isNullOrEmpty()) {
            message.status = STATUS_FAILED
            callback.onError(ERROR_ARGS, "recvID and groupID are both empty")
            return
        }
        // In this stub offlinePushInfo is never read and nothing crosses a network, so the
        // callback runs before sendMessage returns. The SDK reports the result later, from its own
        // thread.
        val conversations = client.conversationManager
        val conversation = conversations.conversationOf(sourceID, if (recvID.isNullOrEmpty()) 3 else 1)
        message.recvID = recvID
        message.sessionType = conversation.conversationType
        message.sendTime = System.currentTimeMillis()
        message.serverMsgID = UUID.randomUUID().toString()
        message.status = STATUS_SENT
        conversations.store(conversation, message)
        callback.onSuccess(message)
        // Both sides of a chat live in this one in-memory store, so the stored message is new to the listener.
        listener?.onRecvNewMessage(message)
    }

    /**
     * The IM server's own send (its send-message API, which the app's server calls for a bulk message): the message goes
     * into the single chat of its sender and receiver, and is new to the listener when the receiver is signed in here.
     */
    fun sendFromServer(message: Message) {
        message.sessionType = 1
        message.status = STATUS_SENT
        client.conversationManager.deliver(message)
        if (message.recvID == client.loginUserID) listener?.onRecvNewMessage(message)
    }

    /** Gives up to count messages older than startMsg (the newest ones when it is null), oldest first. */
    fun getAdvancedHistoryMessageList(
        callback: OnBase<in AdvancedMessage>,
        conversationID: String,
        startMsg: Message?,
        count: Int,
        viewType: ViewType,
    ) {
        // In this stub viewType is ignored, and the page always comes from the conversation's one
        // stored list.
        val page = history(conversationID, startMsg, count)
        callback.onSuccess(AdvancedMessage().apply {
            messageList = page
            isEnd = page.size < count
        })
    }

    suspend fun suspendGetHistoryMessageList(conversationID: String, startMsg: Message?, count: Int): List<Message>? =
        history(conversationID, startMsg, count)

    /** Deletes the message from its conversation, for both sides (they share this store). */
    fun deleteMessage(callback: OnBase<in String>, conversationID: String, clientMsgID: String) {
        val removed = client.conversationManager.messages[conversationID]?.removeAll { it.clientMsgID == clientMsgID } ?: false
        if (!removed) {
            callback.onError(ConversationManager.ERROR_NOT_FOUND, "message not found")
            return
        }
        callback.onSuccess("")
    }

    fun markConversationMessageAsRead(conversationID: String, callback: OnBase<in String>?) {
        val conversation = client.conversationManager.find(conversationID)
        if (conversation == null) {
            callback?.onError(ConversationManager.ERROR_NOT_FOUND, "conversation not found")
            return
        }
        conversation.unreadCount = 0
        callback?.onSuccess("")
        client.conversationManager.changed(conversation)
    }

    private fun history(conversationID: String, startMsg: Message?, count: Int): List<Message> {
        val all = client.conversationManager.messages[conversationID].orEmpty()
        val end = startMsg?.let { start -> all.indexOfFirst { it.clientMsgID == start.clientMsgID } }
            ?.takeIf { it >= 0 } ?: all.size
        return all.subList(maxOf(0, end - count), end).toList()
    }

    private fun newMessage(type: Int) = Message().apply {
        clientMsgID = UUID.randomUUID().toString()
        sendID = client.loginUserID
        // The SDK's strings are never null; a sender this stand-in knows by ID only has an empty nickname.
        senderNickname = ""
        contentType = type
        createTime = System.currentTimeMillis()
        status = STATUS_SENDING
    }

    companion object {
        const val TEXT = 101
        const val PICTURE = 102
        const val SOUND = 103
        const val QUOTE = 114
        const val STATUS_SENDING = 1
        const val STATUS_SENT = 2
        const val STATUS_FAILED = 3
        const val ERROR_ARGS = 10001
    }
}
