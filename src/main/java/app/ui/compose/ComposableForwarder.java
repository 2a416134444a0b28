/*
 * Recompose-scope callback that calls AvatarImage.avatarImage again with the same arguments
 * captured at construction. Only the Composer comes from invoke. The stored changed mask gets bit
 * 0 set and goes through updateChangedFlags before it is forwarded. defaultFlags is passed on
 * unchanged.
 */
package app.ui.compose;

import avatar.AvatarImage;

public final class ComposableForwarder implements kotlin.jvm.functions.Function2 {

    public final s2.q_2 modifier;

    public final Object model;

    public final long color;

    public final String description;

    public final o3.l_2 style;

    public final z2.n_2 shape;

    public final kotlin.jvm.functions.Function2 firstSlot;

    public final kotlin.jvm.functions.Function2 secondSlot;

    public final kotlin.jvm.functions.Function2 thirdSlot;

    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Changed mask recorded at the original call; invoke adjusts a copy each time and never writes
     * this field.
     */
    public final int changed;

    /**
     * Forwarded to avatarImage as is on every invocation.
     */
    public final int defaultFlags;

    public ComposableForwarder(s2.q_2 modifier, Object obj, long j2, String str, o3.l_2 style, z2.n_2 shape, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function2 function23, kotlin.jvm.functions.Function0 function0, int i, int i11) {
        this.modifier = modifier;
        this.model = obj;
        this.color = j2;
        this.description = str;
        this.style = style;
        this.shape = shape;
        this.firstSlot = function2;
        this.secondSlot = function22;
        this.thirdSlot = function23;
        this.onClick = function0;
        this.changed = i;
        this.defaultFlags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored mask of 4 becomes 5 before updateChangedFlags. A mask that already has
        // bit 0 set is left the same by the OR.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AvatarImage.avatarImage(this.modifier, this.model, this.color, this.description, this.style, this.shape, this.firstSlot, this.secondSlot, this.thirdSlot, this.onClick, composer, updatedChanged, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
