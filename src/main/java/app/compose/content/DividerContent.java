/*
 * Restartable composable body that redraws a divider by calling HorizontalPager.drawDivider with
 * the shape, color, elevation and border width captured at construction.
 */
package app.compose.content;

import runtime.ComposeUtils;

import runtime.Composer;

import app.input.HorizontalPager;

import functions.Function2;

import modifiers.Modifier2;

import core.Unit;

public final class DividerContent implements Function2 {
    public final float $borderWidth;
    public final int $broadcaster;
    public final long $color;
    public final float $elevation;
    public final Modifier2 $shape;

    public DividerContent(Modifier2 shape, long color, float elevation, float borderWidth, int broadcaster) {
        this.$shape = shape;
        this.$color = color;
        this.$elevation = elevation;
        this.$borderWidth = borderWidth;
        this.$broadcaster = broadcaster;
    }

    @Override // functions.Function2
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // The flags passed on come from the stored $broadcaster with its lowest bit forced on, run
        // through ComposeUtils.updateChangedFlags, not from the incoming changed argument; a
        // stored 6, for example, becomes 7 before that call.
        HorizontalPager.drawDivider(this.$shape, this.$color, this.$elevation, this.$borderWidth, composer, ComposeUtils.updateChangedFlags(this.$broadcaster | 1));
        return Unit.INSTANCE;
    }
}
