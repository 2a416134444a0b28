/*
 * A scale calculator that ignores both sizes and always packs a scale of 1 on each axis.
 */
package app.zoom;

import app.geometry.SizePacker;

public final class FixedScale implements ScaleCalculator {
    @Override
    public final long computeScale(long srcSize, long dstSize) {
        return SizePacker.pack(1.0f, 1.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedScale)) {
            return false;
        }
        FixedScale fixedScale = (FixedScale) obj;
        fixedScale.getClass();
        // With no state, any two FixedScale instances are equal, which matches the constant
        // hashCode below.
        return Float.compare(1.0f, 1.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(1.0f);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
