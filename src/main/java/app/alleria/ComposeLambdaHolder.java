/*
 * One Function2 class that serves two composable bodies, chosen by kind. Kind 0
 * (ALL_OPTIONS_CONTENT) renders MentionBinder.Content unless the composer can skip. Every other
 * kind, such as PLACEHOLDER_CONTENT with 1, reads SearchBarSpacers and returns its contentPadding
 * instead of Unit.
 */
package app.alleria;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.mention.MentionBinder;
import app.text.span.SearchBarSpacers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaHolder implements Function2 {
    public static final ComposeLambdaHolder PLACEHOLDER_CONTENT = new ComposeLambdaHolder(1);
    public static final ComposeLambdaHolder ALL_OPTIONS_CONTENT = new ComposeLambdaHolder(0);
    /**
     * This is fixed when the object is built; any value other than 0 takes the default branch.
     */
    public final int kind;

    public ComposeLambdaHolder(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                if (($changed & 0xb) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    MentionBinder.Content(composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.U(-1038342341);
                float paddingSearch = SearchBarSpacers.spacing;
                composerImpl.p(false);
                return SearchBarSpacers.contentPadding;
            }
        }
    }
}
