/*
 * Draws the chat screen for the held activity's chatId inside Compose and passes the stored
 * composer key along.
 */
package app.chat.ui;

import app.chat3.VoiceRecordKt;

import com.dormeren.app.ui.message.IMChatActivity;

import functions.Function2;

import lang.Unit;

import runtime.Composer;
import runtime.ComposerImpl;

public final class ChatContentComposable implements Function2 {

    public final IMChatActivity activity;

    public final int composerKey;

    public ChatContentComposable(IMChatActivity activity, int composerKey) {
        this.activity = activity;
        this.composerKey = composerKey;
    }


    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Low change bits equal to 2 mean no input changed. Only then, and only while the composer
        // is skipping, is the group skipped, and composerImpl is assigned before the else branch
        // reads it.
        if ((((Number) changed).intValue() & 0xB) != 2 || !(composerImpl = (ComposerImpl) composer).isSkipping()) {
            VoiceRecordKt.chatScreen(activity.chatId, composerKey, null, composer, 0);

        } else composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

}
