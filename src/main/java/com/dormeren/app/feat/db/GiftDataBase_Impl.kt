package com.dormeren.app.feat.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.GiftDao

import java.util.Collections

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration


import schema.OpenCallbackFactory

/**
 * Room database implementation for the gift table that creates its SQLite helper from the supplied
 * configuration and caches a single GiftDao. The invalidation tracker and clearAllTables both
 * cover only gift, so a wipe empties that one table. Neither auto-migrations nor migration specs
 * are supplied, and the DAO is registered with no type converters.
 */
public class GiftDataBase_Impl : GiftDataBase() {
    /**
     * Holds the DAO after first use; volatile lets the unlocked check in getGiftDao see the
     * published reference.
     */
    @JvmField
    @Volatile
    var _giftDao: GiftDao? = null

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "gift")
    }

    public override fun createOpenHelper(dbConfig: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Identity and legacy schema hashes that Room checks against the opened database before
        // use.
        val openCallback = RoomOpenHelper(dbConfig, OpenCallbackFactory(this),
                "10bb2159d458cab2aff990f38bdd777f", "1bcdf957908f9c8960f1c467a2368f0c")
        val `_sqliteConfig`: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(dbConfig.context).name(dbConfig.name)
                    .callback(openCallback).build()
        val _helper: SupportSQLiteOpenHelper = dbConfig.sqliteOpenHelperFactory.create(`_sqliteConfig`)
        return _helper
    }

    public override fun clearAllTables() {
        // Deletes every gift row but keeps the table and its schema.
        openHelper.writableDatabase.execSQL("DELETE FROM `gift`")
    }

    public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(GiftDao::class.java, Collections.emptyList())
        return map
    }

    // Creates the DAO once; later calls return the same instance.
    public override fun getGiftDao(): GiftDao {
        val existing = _giftDao
        if (existing != null) {
            return existing
        }
        synchronized(this) {
            // A second null check under the lock stops two racing threads from each creating a
            // GiftDao.
            if (_giftDao == null) {
                _giftDao = GiftDao(this)
            }
            return _giftDao!!
        }
    }
}
