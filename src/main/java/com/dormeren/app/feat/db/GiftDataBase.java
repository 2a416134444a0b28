package com.dormeren.app.feat.db;

import app.chat.GiftDao;

import o9.o_2;

/**
 * Holds the gift DAO; the static instance is null until assigned elsewhere.
 */
public abstract class GiftDataBase extends o_2 {

    public static GiftDataBase instance;
    public abstract GiftDao getGiftDao();
}
