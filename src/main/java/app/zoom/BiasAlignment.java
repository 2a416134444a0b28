/*
 * Places a box of one size inside a larger space using a horizontal and a vertical bias. The align
 * method returns the resulting integer offset and mirrors the horizontal bias for right-to-left
 * layouts.
 */
package app.zoom;

import app.geometry.MeasureConstants;
import app.ui.common.ComposerHelper;

public final class BiasAlignment {
    public final float x;
    public final float y;

    public BiasAlignment(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final long align(long size, long space, boolean isLtr) {
        int measureDefault = MeasureConstants.DEFAULT;
        // Sizes are packed with width in the high 32 bits and height in the low 32. Each axis
        // offset is half the free space times (1 + bias), so with free width 200, bias -1 gives 0,
        // bias 0 gives 100 and bias 1 gives 200.
        float verticalSpace = (((int) (space & 4294967295L)) - ((int) (size & 4294967295L))) / 2.0f;
        float bias = this.x;
        float one = 1;
        if (!isLtr) {
            bias *= -1;
        }
        float horizontalSpace = (((int) (space >> 32)) - ((int) (size >> 32))) / 2.0f;
        return androidx.compose.ui.unit.IntOffsetKt.IntOffset(Math.round(horizontalSpace * (bias + one)), Math.round(verticalSpace * (one + this.y)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        if (Float.compare(this.x, biasAlignment.x) != 0) {
            return false;
        }
        return Float.compare(this.y, biasAlignment.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiasAlignmentCompat(horizontalBias=");
        sb.append(this.x);
        sb.append(", verticalBias=");
        return ComposerHelper.closeWithFloat(sb, this.y, ')');
    }
}
