package app.aichat.ui;

import runtime.Composer;

import runtime.ComposerImpl;

import functions.Function2;

import core.Unit;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the group only when the masked flags equal 2 and the composer is skipping;
        // otherwise draws ChatScreen.
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            AIChatUi.ChatScreen(null, composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
