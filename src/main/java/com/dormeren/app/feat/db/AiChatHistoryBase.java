/*
 * A Room database stored in "ai_chat.db" that exposes a ChatHistoryStore through one lazily built
 * shared instance.
 */
package com.dormeren.app.feat.db;

import app.chat.ChatHistoryStore;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dormeren.app.App;

public abstract class AiChatHistoryBase extends RoomDatabase {

    public static AiChatHistoryBase instance;

    public abstract ChatHistoryStore getChatHistoryStore();

    /**
     * Synchronized, so concurrent first calls build the database only once; later calls return the
     * cached instance.
     */
    public static synchronized AiChatHistoryBase getInstance() {
        if (instance == null) instance = Room.databaseBuilder(App.Companion.ctx(), AiChatHistoryBase.class, "ai_chat.db").build();
        return instance;
    }
}
