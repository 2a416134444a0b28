package com.dormeren.app.feat.db;

import app.chat.ChatHistoryStore;

import o9.o_2;

/**
 * Shared database base; the static instance stays null until something assigns it.
 */
public abstract class AiChatHistoryBase extends o_2 {

    public static AiChatHistoryBase instance;

    public abstract ChatHistoryStore getChatHistoryStore();
}
