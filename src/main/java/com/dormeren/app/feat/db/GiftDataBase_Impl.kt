package com.dormeren.app.feat.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.chat.GiftDao

import java.util.Collections

import o9.j_2
import o9.p_2

import s9.b_2

import schema.OpenCallbackFactory

public class GiftDataBase_Impl : GiftDataBase() {
    @JvmField
    @Volatile
    var _giftDao: GiftDao? = null

    /**
     * Only the "gift" table is tracked; there are no shadow tables or views.
     */
    public override fun d(): j_2 {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return j_2(this, shadowTablesMap, viewTables, "gift")
    }

    public override fun e(dbConfig: o9.b_2): b_2 {
        // These hashes pair with the gift schema and must change together with it.
        val openCallback = p_2(dbConfig, OpenCallbackFactory(this),
                "10bb2159d458cab2aff990f38bdd777f", "1bcdf957908f9c8960f1c467a2368f0c")
        val `_sqliteConfig`: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(dbConfig.a).name(dbConfig.b)
                    .callback(openCallback).build()
        val _helper: b_2 = dbConfig.c.c(`_sqliteConfig`)
        return _helper
    }

    public override fun f(map: LinkedHashMap<*, *>): List<*> {
        return ArrayList<Any>()
    }

    public override fun h(): Set<*> {
        return HashSet<Any>()
    }

    public override fun i(): Map<Class<*>, List<Class<*>>> {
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
        // Double-checked locking on the @Volatile field ensures a single GiftDao per database
        // instance.
        synchronized(this) {
            if (_giftDao == null) {
                _giftDao = GiftDao(this)
            }
            return _giftDao!!
        }
    }
}
