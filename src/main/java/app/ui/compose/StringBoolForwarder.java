/*
 * Recompose-scope callback that calls ActivityLauncher.optionRow again with values captured at
 * construction: the text, three flags, click action and content lambda. Only the Composer comes
 * from invoke. The stored changed mask gets bit 0 set and passes through updateChangedFlags.
 * defaultFlags is forwarded unchanged.
 */
package app.ui.compose;

import app.core.ActivityLauncher;

public final class StringBoolForwarder implements kotlin.jvm.functions.Function2 {

    public final String text;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final int changed;

    public final int defaultFlags;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function3 content;

    /**
     * Constructor order matches optionRow's order: text, two flags, click action, third flag,
     * content, then the changed mask and defaultFlags.
     */
    public StringBoolForwarder(String str, boolean z11, boolean z12, kotlin.jvm.functions.Function0 function0, boolean z13, kotlin.jvm.functions.Function3 composableLambda, int i, int i11) {
        this.text = str;
        this.firstFlag = z11;
        this.secondFlag = z12;
        this.onClick = function0;
        this.thirdFlag = z13;
        this.content = composableLambda;
        this.changed = i;
        this.defaultFlags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored mask of 2 becomes 3 before updateChangedFlags.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.text;
        boolean z11 = this.firstFlag;
        boolean z12 = this.secondFlag;
        kotlin.jvm.functions.Function0 function0 = this.onClick;
        boolean z13 = this.thirdFlag;
        kotlin.jvm.functions.Function3 composableLambda = this.content;
        ActivityLauncher.optionRow(str, z11, z12, function0, z13, composableLambda, composer, updatedChanged, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
