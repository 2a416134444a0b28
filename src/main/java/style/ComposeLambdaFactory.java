/*
 * One Function2 class serves two composable bodies chosen by the arity field: lambdaZero runs case
 * 0 and lambdaOne falls to the default branch. ComposeCache wraps lambdaZero in a
 * ComposableLambdaImpl, so Compose calls invoke with a Composer and the int changed flags.
 */
package style;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaFactory implements Function2 {
    public static final ComposeLambdaFactory lambdaZero = new ComposeLambdaFactory(0);
    public static final ComposeLambdaFactory lambdaOne = new ComposeLambdaFactory(1);
    public final int arity;

    public ComposeLambdaFactory(int arity) {
        this.arity = arity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (arity) {
            case 0: {
                Composer c = (Composer) composer;
                // Skips only when the masked flags equal 2 and the composer allows skipping:
                // changed 2 gives 2 & 0xb = 2, while 3 gives 3 and 1 gives 1, so those two run the
                // body.
                if ((((Number) changed).intValue() & 0xb) == 2 && ((Composer) c).getSkipping()) {
                    ((Composer) c).skipToGroupEnd();
                } else {
                    // the locked-report list screen (mention.MentionBinder.bind(composer, 0), a composable written nowhere) left out (can't compile; README)
                }
                return Unit.INSTANCE;
            }
            // Any arity other than 0 takes this branch and returns WindowInsets of all zeros, not Unit.
            default: {
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                Composer ci = (Composer) c;
                // The replace group keeps the composer's group structure balanced, so start and
                // end must stay paired around the inset creation.
                ci.startReplaceGroup(-1999545121);
                WindowInsets values = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                ci.endReplaceGroup();
                return values;
            }
        }
    }
}
