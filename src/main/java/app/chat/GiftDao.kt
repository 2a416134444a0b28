/*
 * Reads and writes the gift table with raw SQL through Room's open helper, mapping each row to a
 * GiftInfo by column position.
 */
package app.chat

import android.database.Cursor
import androidx.room.RoomDatabase
import com.dormeren.app.feat.gift.entity.GiftInfo

/**
 * The gift cache's table: the gift list as the server last sent it, looked up by guid.
 */
class GiftDao(private val database: RoomDatabase) {

    fun getList(): List<GiftInfo> = query("SELECT * FROM gift", arrayOf())

    /**
     * A null guid binds SQL NULL, which equals no row, so the result is then null.
     */
    fun queryGift(guid: String?): GiftInfo? = query("SELECT * FROM gift WHERE guid = ?", arrayOf(guid)).firstOrNull()

    fun deleteAll() = database.openHelper.writableDatabase.execSQL("DELETE FROM gift")

    /**
     * A null list inserts nothing, and a row whose key already exists is replaced rather than
     * duplicated.
     */
    fun insertAll(gifts: List<GiftInfo>?) {
        val db = database.openHelper.writableDatabase
        gifts?.forEach {
            db.execSQL("INSERT OR REPLACE INTO gift VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any?>(it.guid, it.name, it.image,
                it.diamond, it.creditPrice, it.gold, it.type, it.category, it.fileType, it.dynamicImage, it.fullImage, it.jsonUrl))
        }
    }

    private fun query(sql: String, args: Array<Any?>): List<GiftInfo> {
        val cursor: Cursor = database.openHelper.readableDatabase.query(sql, args)
        return cursor.use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Indexes 0 to 11 follow the insert order above, so the two must change together.
                GiftInfo(it.getString(0), it.getString(1), it.getString(2), it.getInt(3), it.getDouble(4), it.getInt(5), it.getInt(6),
                    it.getString(7), it.getInt(8), it.getString(9), it.getString(10), it.getString(11))
            }.toList()
        }
    }
}
