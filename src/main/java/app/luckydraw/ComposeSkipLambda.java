/*
 * Stateless Compose body, reused through INSTANCE, that draws nothing and returns Unit; when the
 * 0xb flag bits equal 2 and the composer reports skipping, it jumps to the group end.
 */
package app.luckydraw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeSkipLambda implements Function2 {
    /**
     * One shared instance suffices because the lambda holds no state.
     */
    public static final ComposeSkipLambda INSTANCE = new ComposeSkipLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        // Empty body: only skips the group when nothing has changed
        if ((((Number) changedFlags).intValue() & 0xb) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
