/*
 * Tells Room's open helper, at schema version 1, which tables to create and drop, choosing them by
 * the runtime type of the database passed in. A GiftDataBase gets the gift table and an
 * AiChatHistoryBase gets the ai_history table. A database of neither type gets no tables from
 * here, and onCreate and onOpen add nothing.
 */
package schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dormeren.app.feat.db.AiChatHistoryBase
import com.dormeren.app.feat.db.GiftDataBase

/**
 * The tables Room's open helper creates and drops for a database: the gift cache's "gift" table and the AI chat's "ai_history" table.
 */
class OpenCallbackFactory(private val database: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    /**
     * IF NOT EXISTS makes a repeated call leave an existing table and its rows untouched. Every
     * column is NOT NULL, so an insert must fill all twelve gift fields.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        if (database is GiftDataBase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `gift` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, " +
                "`diamond` INTEGER NOT NULL, `credits` REAL NOT NULL, `gold` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
                "`category` TEXT NOT NULL, `file_type` INTEGER NOT NULL, `dynamic_image` TEXT NOT NULL, `full_image` TEXT NOT NULL, " +
                "`json_url` TEXT NOT NULL, PRIMARY KEY(`guid`))")
        }
        if (database is AiChatHistoryBase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ai_history` (`id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, " +
                "`content` TEXT NOT NULL, `from_user` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /**
     * Drops use the same type checks as creation, so each database only loses the table it was
     * given.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        if (database is GiftDataBase) db.execSQL("DROP TABLE IF EXISTS `gift`")
        if (database is AiChatHistoryBase) db.execSQL("DROP TABLE IF EXISTS `ai_history`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {}
}
