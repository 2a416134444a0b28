package app.chat

import com.dormeren.app.feat.db.AiChatHistoryBase_Impl

/**
 * Holds the history DAO for the store's lifetime; the session DAO built in init is not kept.
 */
class ChatHistoryStore(val database: AiChatHistoryBase_Impl) {
    val historyDao: ChatHistoryDao = ChatHistoryDao(database, 0)

    init {
        // Built only for its constructor's side effects; no reference to it survives init.
        ChatSessionDao(database, 0)
    }
}
