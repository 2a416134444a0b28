/*
 * A Room database stored in "gift.db" that exposes a GiftDao through one lazily built shared
 * instance.
 */
package com.dormeren.app.feat.db;

import app.chat.GiftDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dormeren.app.App;

public abstract class GiftDataBase extends RoomDatabase {

    public static GiftDataBase instance;
    public abstract GiftDao getGiftDao();

    /**
     * Synchronized. The context is used only on the first call; later calls return the cached
     * instance whatever context is passed.
     */
    public static synchronized GiftDataBase getGifts(Context context) {
        if (instance == null) instance = Room.databaseBuilder(context, GiftDataBase.class, "gift.db").build();
        return instance;
    }

    /**
     * Delegates to getGifts with the context from App.Companion.ctx().
     */
    public static GiftDataBase getInstance() {
        return getGifts(App.Companion.ctx());
    }
}
