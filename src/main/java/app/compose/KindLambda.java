package app.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * One class serves two bodies: kind 0 renders ComposeBlocks.Preview, any other kind renders
 * RankState.Body.
 */
public final class KindLambda implements Function2 {
    public static final KindLambda zeroKind = new KindLambda(0);
    public static final KindLambda oneKind = new KindLambda(1);
    public final int kind;

    public KindLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        switch (i) {
            case 0:
                // Nothing changed and the composer may skip: jump past this group.
                if ((changed & 11) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // Passes null instead of a view model and no changed flags.
                    // kind 0: app.screens.ComposeBlocks.Preview(viewModel, composer, changed), a composable written nowhere, left out (can't compile; README)
                }
                return Unit.INSTANCE;
            default:
                if ((changed & 11) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // Same skip rule as kind 0, but renders RankState.Body.
                    ReportScreenHostKt.ReportScreenInKoin(composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
