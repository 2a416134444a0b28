/*
 * Restart lambda that calls HealerVoteComponents.VoteButton again with the width, height, title,
 * click handler and default mask captured at construction, using the composer passed to invoke.
 */
package app.syritor;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class HealerContent implements Function2 {
    public final int $changed;
    public final int $changedDefault;
    public final float $height;
    public final Function0 $onClick;
    public final String $title;
    public final float $width;

    public HealerContent(float width, float height, String title, Function0 onClick, int changed, int changedDefault) {
        this.$width = width;
        this.$height = height;
        this.$title = title;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        final Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // Sets bit 0 of the captured changed flags and normalises them through updateChangedFlags;
        // the changed argument to invoke is unboxed but not otherwise used.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        final float width = this.$width;
        final float height = this.$height;
        final String title = this.$title;
        final Function0 onClick = this.$onClick;
        final int changedDefault = this.$changedDefault;
        HealerVoteComponents.VoteButton(width, height, title, onClick, composer, updateChangedFlags, changedDefault);
        // Returns Unit because Function2 needs an Object result.
        return Unit.INSTANCE;
    }
}
