/*
 * Wraps an SDK ConversationInfo with a title and draft, and makes two items equal when five
 * conversation fields match: ID, latest send time, unread count, pinned flag and receive option.
 * Title and draft take no part, so two items that differ only in their draft compare equal.
 */
package app.conversation.model

import io.openim.android.sdk.models.ConversationInfo
import java.util.Objects

class ConversationItem(
    val conversationInfo: ConversationInfo
) {
    var title: String? = null
    var draft: String? = null
    /**
     * All five fields must match, so a new unread count or send time makes the same conversation
     * unequal; hashCode hashes the same five fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (this === other)
            return true
        if (other !is ConversationItem)
            return false
        return conversationInfo.conversationID == other.conversationInfo.conversationID
                && conversationInfo.latestMsgSendTime == other.conversationInfo.latestMsgSendTime
                && conversationInfo.unreadCount == other.conversationInfo.unreadCount
                && conversationInfo.isPinned == other.conversationInfo.isPinned
                && conversationInfo.recvMsgOpt == other.conversationInfo.recvMsgOpt
    }

    override fun hashCode(): Int {
        return Objects.hash(
            conversationInfo.conversationID,
            conversationInfo.latestMsgSendTime,
            conversationInfo.unreadCount,
            conversationInfo.isPinned,
            conversationInfo.recvMsgOpt
        )
    }

    override fun toString(): String =
        "IMConversion(conversationInfo=$conversationInfo)"
}
