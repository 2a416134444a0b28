/*
 * Room database implementation that tracks and clears only the ai_history table and hands out one
 * shared ChatHistoryStore. Room calls createOpenHelper to build the SQLite helper and
 * createInvalidationTracker to watch the table, and clearAllTables runs through that helper's
 * writable database. It declares no auto-migrations, and getChatHistoryStore builds the DAO lazily
 * with double-checked locking.
 */
package com.dormeren.app.feat.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.ChatHistoryStore

import java.util.Collections

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration


import schema.OpenCallbackFactory

public class AiChatHistoryBase_Impl : AiChatHistoryBase() {
    /**
     * Cached DAO, marked volatile so a thread on the lock-free fast path of getChatHistoryStore
     * sees a fully published instance.
     */
    @JvmField
    @Volatile
    var _aiChatHistoryDao: ChatHistoryStore? = null

    public override fun createInvalidationTracker(): InvalidationTracker {
        // With no shadow tables or views, change notifications cover only the ai_history table
        // itself.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "ai_history")
    }

    public override fun createOpenHelper(dbConfig: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room compares these identity and legacy hashes with the ones stored in the opened
        // database to detect a schema mismatch.
        val openCallback = RoomOpenHelper(dbConfig, OpenCallbackFactory(this),
                "c1f80539e357fae2e8f98dccdcefa6d1", "242a38befbece106c6ca48a0924c1624")
        val `_sqliteConfig`: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(dbConfig.context).name(dbConfig.name)
                    .callback(openCallback).build()
        val _helper: SupportSQLiteOpenHelper = dbConfig.sqliteOpenHelperFactory.create(`_sqliteConfig`)
        return _helper
    }

    public override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `ai_history`")
    }

    public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(ChatHistoryStore::class.java, Collections.emptyList())
        return map
    }

    // Creates the DAO once; later calls return the same instance.
    public override fun getChatHistoryStore(): ChatHistoryStore {
        val existing = _aiChatHistoryDao
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            // Checked again inside the lock because another thread may have created the DAO after
            // the first unlocked read.
            if (_aiChatHistoryDao == null) {
                _aiChatHistoryDao = ChatHistoryStore(this)
            }
            return _aiChatHistoryDao!!
        }
    }
}
