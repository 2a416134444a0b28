package aichat;

import app.chat.ChatHistoryStore;

import collections.ListUtils;
import collections.ListUtils2;

import com.dormeren.app.feat.aiChat.entity.AIChatItem;

import concurrent.CoroutineScope;

import continuations.SuspendBlock;

import core.Unit;

import coroutines.Continuation2;

import functions.Function2;

import java.util.ArrayList;

import kotlin.ResultKt;

import storage.Database;

public final class SaveChatItems extends SuspendBlock implements Function2 {
    public final AiChatViewModel owner;

    public SaveChatItems(AiChatViewModel owner, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new SaveChatItems(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveChatItems) this.create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AiChatViewModel viewModel = this.owner;
        ArrayList list = ListUtils2.toMutableList(viewModel.items);
        // An empty history writes nothing.
        if (list.isEmpty()) {
            return Unit.INSTANCE;
        }
        // A trailing message from the user is not saved.
        if (((AIChatItem) ListUtils2.last(list)).getFromUser()) {
            list.remove(ListUtils.lastIndex(list));
        }
        // Checked again because removing the trailing user message may have emptied the list.
        if (!list.isEmpty()) {
            ChatHistoryStore chatHistoryStore = (ChatHistoryStore) viewModel.chatHistoryStore.getValue();
            Database database = chatHistoryStore.database;
            // This block must run off the main thread.
            database.assertNotMainThread();
            // The insert is all-or-nothing. If it throws, setTransactionSuccessful is skipped and
            // endTransaction runs without committing.
            database.beginTransaction();
            try {
                chatHistoryStore.insertionAdapter.insert(list);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        return Unit.INSTANCE;
    }
}
