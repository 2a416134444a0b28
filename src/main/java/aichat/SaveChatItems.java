/*
 * Persists the view model's current chat items to the chat history database, and runs as a
 * coroutine body that never suspends. invoke builds a fresh instance through create, bound to the
 * same view model, and runs invokeSuspend once. The items are copied into a new list, and a
 * trailing item from the user is dropped. Whatever remains is inserted through the store's
 * insertion adapter inside one Room transaction.
 */
package aichat;

import app.chat.ChatHistoryStore;

import kotlin.collections.CollectionsKt;

import com.dormeren.app.feat.aiChat.entity.AIChatItem;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.ResultKt;

import androidx.room.RoomDatabase;

public final class SaveChatItems extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AiChatViewModel owner;

    public SaveChatItems(AiChatViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveChatItems(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveChatItems) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AiChatViewModel viewModel = this.owner;
        // Copying into a new list means that removing the trailing item never changes the view
        // model's own list.
        ArrayList list = new ArrayList(viewModel.getItems());
        if (list.isEmpty()) {
            return Unit.INSTANCE;
        }
        // A trailing message from the user is not saved.
        if (((AIChatItem) CollectionsKt.last(list)).getFromUser()) {
            list.remove(CollectionsKt.getLastIndex(list));
        }
        // This is checked again because dropping a lone user item can empty the list: [user]
        // becomes [], and nothing is written.
        if (!list.isEmpty()) {
            ChatHistoryStore chatHistoryStore = (ChatHistoryStore) viewModel.chatHistoryStore.getValue();
            RoomDatabase database = chatHistoryStore.getDatabase();
            // Room's check fails here when it is called on the main thread, so this coroutine must
            // be dispatched off the main thread.
            database.assertNotMainThread();
            database.beginTransaction();
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached. If insert throws, the transaction is rolled back and the exception
            // propagates to the caller.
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
