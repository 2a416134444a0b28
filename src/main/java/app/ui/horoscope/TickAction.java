/*
 * Composable body that emits nothing. When i masked with 0xb equals 2 and the composer is
 * skipping, it jumps to the group end.
 */
package app.ui.horoscope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TickAction implements Function2 {
    public static final TickAction INSTANCE = new TickAction();

    @Override
    public final Object invoke(Object composerRaw, Object i) {
        Composer composer = (Composer) composerRaw;
        // For example, i=2 masks to 2 and leads to the skipping check, while i=3 masks to 3 and
        // returns at once.
        if ((((Number) i).intValue() & 0xb) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
