/*
 * Recompose-scope callback for three ContentSection composables that share an (int, int, long)
 * signature. Variant 0 calls section, 1 calls sectionCard and any other value calls sectionRow.
 * Each branch forwards the two ints and the long stored at construction, plus defaultFlags
 * unchanged. The stored changed mask gets bit 0 set and passes through updateChangedFlags before
 * it is forwarded.
 */
package app.ui.compose;

import sections.ContentSection;

public final class ParamForwardingLambda implements kotlin.jvm.functions.Function2 {

    public final int variant;

    public final int firstValue;

    public final int secondValue;

    public final long longValue;

    public final int changed;

    public final int defaultFlags;

    /**
     * Constructor order differs from field use: variant is the fifth int and the long comes last.
     * For example, (a, b, c, d, 2, x) calls sectionRow(a, b, x) with mask c and defaults d.
     */
    public ParamForwardingLambda(int i11, int i12, int i13, int i14, int i15, long j2) {
        this.variant = i15;
        this.firstValue = i11;
        this.secondValue = i12;
        this.longValue = j2;
        this.changed = i13;
        this.defaultFlags = i14;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (i11) {
            case 0:
                ContentSection.section(this.firstValue, this.secondValue, this.longValue, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                ContentSection.sectionCard(this.firstValue, this.secondValue, this.longValue, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ContentSection.sectionRow(this.firstValue, this.secondValue, this.longValue, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
