/*
 * Recompose-scope callback that calls one of two composables with two stored ints. Variant 0 calls
 * ContentSection.sectionTitle; any other value calls ChallengeComposables.challengeItem. In both
 * branches the stored changed mask gets bit 0 set and passes through updateChangedFlags, and it is
 * passed before the Composer.
 */
package app.ui.compose;

import app.challenge.ui.ChallengeComposables;

import sections.ContentSection;

public final class ParamForwardingLambdaInt implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final int firstValue;

    public final int secondValue;

    public final int changed;

    /**
     * Variant is the last constructor argument: (a, b, c, 1) calls challengeItem(a, b) with mask
     * c.
     */
    public ParamForwardingLambdaInt(int i11, int i12, int i13, int i14) {
        this.variant = i14;
        this.firstValue = i11;
        this.secondValue = i12;
        this.changed = i13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i11) {
            case 0:
                ((Number) obj2).intValue();
                ContentSection.sectionTitle(this.firstValue, this.secondValue, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                ChallengeComposables.challengeItem(this.firstValue, this.secondValue, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                return kotlin.Unit.INSTANCE;
        }
    }
}
