/*
 * Acts as a composable body chosen by arity. With 0 it draws CheckInToolbar unless Compose allows
 * the group to be skipped. With any other value it only honours the skip check and emits nothing.
 * The shared ZERO and ONE instances cover both cases.
 */
package ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaSlot implements Function2 {
    /**
     * Shared singleton, so holders reuse one body instead of allocating per composition.
     */
    public static final LambdaSlot ZERO = new LambdaSlot(0);
    public static final LambdaSlot ONE = new LambdaSlot(1);
    /**
     * Despite its name, this value only chooses the switch branch; it is not the number of
     * parameters.
     */
    public final int arity;


    public LambdaSlot(int arity) {
        this.arity = arity;
    }

    public final Object invoke(Object composerObj, Object changed) {
        switch (this.arity) {
            case 0 -> {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                // Only the change pattern 2 (for example changed = 2) can skip; other values such
                // as 0 always compose.
                if ((intValue & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The call runs only after the skip test failed, so the toolbar is redrawn
                // whenever inputs may have changed.
                ToolbarScreenKt.CheckInToolbar(null, composer, 0, 1);
                return Unit.INSTANCE;
            }
            // Every value except 0 lands here and produces no UI, skipping when allowed.
            default -> {
                Composer composer = (Composer) composerObj;
                if ((((Number) changed).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
