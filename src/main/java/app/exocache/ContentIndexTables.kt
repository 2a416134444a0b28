/*
 * Deletes one cache's metadata index from the database the provider opens: its version row and its
 * table, named by appending hexUid, go together in a single transaction.
 */
package app.exocache

import android.database.SQLException
import androidx.media3.database.DatabaseIOException
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.VersionTable

/** The content index table an ExoPlayer cache keeps per uid ("ExoPlayerCacheIndex<hex uid>"). */
object ContentIndexTables {

    /** Drops the cache's content index table and its version row in one transaction. */
    @Throws(DatabaseIOException::class)
    fun delete(databaseProvider: DatabaseProvider, hexUid: String) {
        try {
            val writableDatabase = databaseProvider.writableDatabase
            writableDatabase.beginTransactionNonExclusive()
            try {
                VersionTable.removeVersion(writableDatabase, VersionTable.FEATURE_CACHE_CONTENT_METADATA, hexUid)
                writableDatabase.execSQL("DROP TABLE IF EXISTS ExoPlayerCacheIndex" + hexUid)
                // Without this mark endTransaction rolls back, so a failure in either statement
                // leaves both row and table in place.
                writableDatabase.setTransactionSuccessful()
            } finally {
                writableDatabase.endTransaction()
            }
        } catch (e: SQLException) {
            // Callers only ever see DatabaseIOException.
            throw DatabaseIOException(e)
        }
    }
}
