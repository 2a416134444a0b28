package com.dormeren.app.feat.db;

import app.chat.ChatHistoryStore;

import androidx.room.RoomDatabase;

/**
 * Shared database base; the static instance stays null until something assigns it.
 */
public abstract class AiChatHistoryBase extends RoomDatabase {

    public static AiChatHistoryBase instance;

    public abstract ChatHistoryStore getChatHistoryStore();
}
