/*
 * Composable body shared through two singletons, whose arity field picks the branch. A value of 0
 * draws nothing, and any other value draws the report tabs. Both branches skip the group when the
 * changed mask and the composer allow it.
 */
package app.report.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableLambdaFunction implements Function2 {

    public static final ComposableLambdaFunction firstInstance = new ComposableLambdaFunction(0);
    public static final ComposableLambdaFunction secondInstance = new ComposableLambdaFunction(1);

    /**
     * Only picks the branch in invoke, where 0 takes the empty branch and every other value takes
     * the tabs branch; only 0 and 1 are created here.
     */
    public final int arity;

    public ComposableLambdaFunction(int arity) {
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        switch (arity) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = ((Number) object1).intValue();
                // Skipping is considered only when changed & 11 equals 2. For example, 2 & 11 = 2,
                // so the group may be skipped, while 3 & 11 = 3, so the body always runs.
                if ((changed & 11) == 2) {
                    Composer composerImpl = (Composer) composer;

                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // This branch draws nothing, so skipped or not it returns Unit.
                return Unit.INSTANCE;

            }
            // Any arity other than 0 lands here.
            default: {
                Composer composer = (Composer) object;
                int changed = ((Number) object1).intValue();

                if ((changed & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Draws the tabs with a changed mask of 0.
                ReportsTabs.renderTabs(composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
