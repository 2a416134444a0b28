/*
 * Recompose-scope callback that calls ActivityLauncher.optionRowWithValue again with the values
 * captured at construction: the text, three flags, click action, int value and content lambda.
 * Only the Composer comes from invoke. The stored changed mask gets bit 0 set and passes through
 * updateChangedFlags. defaultFlags is forwarded unchanged.
 */
package app.ui.compose;

import app.core.ActivityLauncher;

public final class ParamForwarderTwo implements kotlin.jvm.functions.Function2 {

    public final String text;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final int value;

    public final int changed;

    public final int defaultFlags;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function3 content;

    /**
     * Arguments arrive in the order optionRowWithValue takes them, followed by the changed mask
     * and defaultFlags. Swapping two same-typed flags here would silently change the row.
     */
    public ParamForwarderTwo(String str, boolean z11, boolean z12, kotlin.jvm.functions.Function0 function0, boolean z13, int i, kotlin.jvm.functions.Function3 composableLambda, int i11, int i12) {
        this.text = str;
        this.firstFlag = z11;
        this.secondFlag = z12;
        this.onClick = function0;
        this.thirdFlag = z13;
        this.value = i;
        this.content = composableLambda;
        this.changed = i11;
        this.defaultFlags = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored mask of 0 becomes 1 before updateChangedFlags, while 3 stays 3.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.text;
        boolean z11 = this.firstFlag;
        boolean z12 = this.secondFlag;
        kotlin.jvm.functions.Function0 function0 = this.onClick;
        boolean z13 = this.thirdFlag;
        int i = this.value;
        kotlin.jvm.functions.Function3 composableLambda = this.content;
        ActivityLauncher.optionRowWithValue(str, z11, z12, function0, z13, i, composableLambda, composer, updatedChanged, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
