package app.ui.compose;

import avatar.AvatarImage;

/**
 * Restart lambda that calls the avatar image again with all of its saved arguments.
 */
public final class ComposableForwarder implements n10.n_2 {

    public final s2.q_2 modifier;

    public final Object model;

    public final long color;

    public final String description;

    public final o3.l_2 style;

    public final z2.n_2 shape;

    public final n10.n_2 firstSlot;

    public final n10.n_2 secondSlot;

    public final n10.n_2 thirdSlot;

    public final n10.a_2 onClick;

    public final int changed;

    public final int defaultFlags;

    public ComposableForwarder(s2.q_2 modifier, Object obj, long j2, String str, o3.l_2 style, z2.n_2 shape, n10.n_2 function2, n10.n_2 function22, n10.n_2 function23, n10.a_2 function0, int i, int i11) {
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
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        // The forced bit is added so the restarted call does not skip.
        int updatedChanged = f2.w_2.a0(this.changed | 1);
        AvatarImage.avatarImage(this.modifier, this.model, this.color, this.description, this.style, this.shape, this.firstSlot, this.secondSlot, this.thirdSlot, this.onClick, composer, updatedChanged, this.defaultFlags);
        return z00.t.a;
    }
}
