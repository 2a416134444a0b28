package com.dormeren.app.feat.db;

import app.chat.GiftDao;

import androidx.room.RoomDatabase;

/**
 * Holds the gift DAO; the static instance is null until assigned elsewhere.
 */
public abstract class GiftDataBase extends RoomDatabase {

    public static GiftDataBase instance;
    public abstract GiftDao getGiftDao();
}
