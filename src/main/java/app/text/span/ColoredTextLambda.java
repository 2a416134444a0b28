/*
 * Captures every argument of ComposeHelpers.ColoredTextButton so that call can be replayed later
 * with whatever Composer the runtime supplies.
 */
package app.text.span;

import app.ui.compose2.ComposeHelpers;

import h1.f1_2;

import kotlin.Unit;

public final class ColoredTextLambda implements kotlin.jvm.functions.Function2 {

    public final int flags;
    public final s2.q_2 state;
    public final String text;
    public final long color;
    public final androidx.compose.foundation.z_2 modifier;
    public final f1_2 shape;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;

    public ColoredTextLambda(s2.q_2 state, String text, long color, androidx.compose.foundation.z_2 modifier, f1_2 shape, kotlin.jvm.functions.Function0 onClick, int flags, int changed) {

        this.state = state;
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.shape = shape;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Only the first invoke argument is used, as the Composer; the second is ignored. The
        // stored flags gain bit 0 and pass through updateChangedFlags, while changed is forwarded
        // unchanged.
        ComposeHelpers.ColoredTextButton(this.state, this.text, this.color, this.modifier, this.shape, this.onClick, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
