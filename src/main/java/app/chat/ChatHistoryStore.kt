/*
 * Reads and writes the chat log in the ai_history table of a Room database: getHistory builds
 * AIChatItem values from a raw query by column position, and insertionAdapter binds the same four
 * fields for an insert-or-replace keyed by id.
 */
package app.chat

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.feat.db.AiChatHistoryBase_Impl

class ChatHistoryStore(val database: AiChatHistoryBase_Impl) {
    /** The saved conversation ("ai_history"), in the order it was stored. */
    fun getHistory(): List<AIChatItem> =
        database.openHelper.readableDatabase.query("SELECT create_time, content, from_user, id FROM ai_history", arrayOf()).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                AIChatItem(it.getLong(0), it.getString(1), it.getInt(2) != 0, it.getString(3))
            }.toList()
        }

    /** Writes items into "ai_history"; an item whose id is stored already is replaced. */
    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<AIChatItem>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ai_history` (`id`,`create_time`,`content`,`from_user`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AIChatItem) {
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.createTime)
            statement.bindString(3, entity.content)
            // Stored as 1 or 0; getHistory reads any nonzero value as true.
            statement.bindLong(4, if (entity.fromUser) 1L else 0L)
        }
    }
}
