/*
 * A strictly positive pixel size whose equality, hash and string form all come from the px value
 * alone.
 */
package app.imageload;

import app.common.Dimension;

public final class PixelDimension extends Dimension {
    public final int px;

    public PixelDimension(int px) {
        super();
        this.px = px;
        // px is assigned before the check, but the constructor throws for 0 or negative values, so
        // no instance is returned with them.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PixelDimension) {
            return this.px == ((PixelDimension) obj).px;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
