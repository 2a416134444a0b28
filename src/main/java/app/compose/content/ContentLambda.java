/*
 * A stateless composable body shared through the Instance singleton that draws nothing. When the
 * changed flags masked with 11 equal 2 and the composer is skipping, it skips to the group end;
 * otherwise it just returns Unit.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public static final ContentLambda Instance = new ContentLambda();

    @Override // functions.Function2
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        if ((((Number) changed).intValue() & 11) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
