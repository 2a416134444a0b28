/*
 * Compose restart callback that re-runs one of two composables with a stored
 * ReportIssuesViewModel, chosen by a kind code fixed at construction.
 */
package app.compose;

import app.report.ReportIssuesViewModel;
import app.screens.ComposeBlocks;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BlockLambda implements Function2 {
    public final int $kind;
    public final ReportIssuesViewModel $$dirty;
    public final int $$changed;

    /**
     * The second int selects the kind and the first holds the changed flags, so callers must pass
     * them in that order.
     */
    public BlockLambda(ReportIssuesViewModel reportIssuesViewModel, int i, int i2) {
        this.$kind = i2;
        this.$$dirty = reportIssuesViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int i = this.$kind;
        Composer currentComposer = (Composer) composer;
        // Bit 1 is ORed into the stored flags before the runtime adjusts them, and the result goes
        // to whichever composable runs.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Kind 0 renders ComposeBlocks.Preview, and every other kind value falls through to
        // RankState.Body.
        switch (i) {
            case 0:
                ComposeBlocks.Preview(this.$$dirty, currentComposer, changedFlags);
                break;
            default:
                RankState.Body(this.$$dirty, currentComposer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
