/*
 * Renders ChatScreen with its default arguments, or skips the whole group when Compose reports
 * nothing changed. One shared instance is kept in INSTANCE.
 */
package app.aichat.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Content is emitted unless both hold: the flag test on the second argument passes and the
        // composer is currently skipping.
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            AIChatUiKt.ChatScreen(null, composer, 0, 1);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
