/*
 * Declares an abstract callback that carries a version and a bit set of flags. Subclasses must
 * supply SQLite lifecycle hooks, layout and scroll geometry hooks, and session snapshot creation.
 * Static helpers format an int as four characters, extract its top byte, and delete a database
 * file.
 */
package app.coupon.filter

import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.g1_2
import androidx.sqlite.db.SupportSQLiteDatabase
import app.session.SessionSnapshot
import java.io.File

public abstract class DatabaseCallback {
    /**
     * The version is fixed at construction: 1 from the no-argument constructor, or the caller's
     * value otherwise.
     */
    public val version: Int

    public var flags: Int = 0

    /**
     * Flags are OR-ed in, so bits that are already set stay set and repeated calls are harmless.
     */
    public fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }

    /**
     * Returns true only when every requested bit is set; for example, with flags 0b0110, a mask of
     * 0b0100 gives true and 0b0101 gives false, and a mask of 0 always gives true.
     */
    public fun hasFlags(flags: Int): Boolean {
        return (this.flags and flags) == flags
    }

    public constructor() {
        version = 1
    }

    public constructor(flags: Int, version: Int) {
        this.version = version
        this.flags = flags
    }

    public open fun onConfigure(db: SupportSQLiteDatabase) {}

    public abstract fun onCreate(db: SupportSQLiteDatabase): Unit

    public abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int): Unit

    public abstract fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int): Unit

    public abstract fun onOpen(db: SupportSQLiteDatabase): Unit

    public abstract fun onClose(db: SupportSQLiteDatabase): Unit

    public abstract fun onRefresh(db: SupportSQLiteDatabase): Unit

    public abstract fun onSessionEnd(db: SupportSQLiteDatabase): Unit

    // 版本为 5 时按 FourCC 输出 flags
    public override fun toString(): String {
        // Only version 5 prints the flags as four characters; every other version uses the default
        // object string.
        return when (version) {
            5 -> intToFourCc(flags)
            else -> super.toString()
        }
    }

    public companion object {

        @JvmStatic
        public fun intToFourCc(i: Int): String {
            // Takes the bytes from most to least significant, each as a char; for example,
            // 0x41424344 becomes "ABCD".
            return "${(i shr 24 and 255).toChar()}${(i shr 16 and 255).toChar()}${(i shr 8 and 255).toChar()}${(i and 255).toChar()}".toString()
        }

        @JvmStatic
        public fun deleteDatabaseFile(fileName: String) {
        // The in-memory database name, in any letter case, has no file and is skipped.
        if (fileName.equals(":memory:", ignoreCase = true)) {
            return
        }
        val trim = fileName.trim()
        // Blank names are skipped so that no File is built from whitespace.
        if (trim.isEmpty()) {
            return
        }
        Log.w("SupportSQLite", "deleting the database file: $fileName")
        try {

            val file = File(fileName)
            // SQLiteDatabase.deleteDatabase removes the database file together with its journal
            // and WAL companions.
            SQLiteDatabase.deleteDatabase(file)
        } catch (e: Exception) {
            Log.w("SupportSQLite", "delete failed: ", e)
        }
        }

        @JvmStatic
        public fun highByte(i: Int): Int {
            // Returns the top eight bits as a value from 0 to 255; for example, 0x7F000000 gives
            // 127.
            return i shr 24 and 255
        }
    }

    /**
     * Every concrete subclass must also implement these geometry and scroll members.
     */
    public abstract fun computeBounds(p0: Float, p1: Float, p2: Float, p3: Float): RectF
    public abstract fun computeSnapRect(p0: RectF, p1: RectF, p2: RectF)
    public abstract fun computeOverlapRect(p0: RectF, p1: RectF, p2: RectF)
    public abstract fun getScrollOffset(): Int
    public abstract fun getHeaderHeight(): Int
    public abstract fun getFooterHeight(): Int
    public abstract fun getItemCount(): Int
    public abstract fun getMaxScroll(): Int
    public abstract fun getItemOffset(childView: g1_2): Float
    public abstract fun getSpanCount(): Int
    public abstract fun positionChild(target: View, position: Int, scrollOffset: Int)
    public abstract fun applyChildTransform(visualChild: View, offset: Rect, overlapX: Float, overlapY: Float)
    public abstract fun createSessionSnapshot(context: SupportSQLiteDatabase): SessionSnapshot?
}
