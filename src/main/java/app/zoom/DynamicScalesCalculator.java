/*
 * A scales calculator whose only state is a multiple fixed at 3.0, so all instances compare equal
 * and share one hash.
 */
package app.zoom;

public final class DynamicScalesCalculator implements ScalesCalculator {
    public final float multiple = 3.0f;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicScalesCalculator)) {
            return false;
        }
        return Float.compare(this.multiple, ((DynamicScalesCalculator) obj).multiple) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.multiple);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DynamicScalesCalculator(multiple=");
        // The multiple is rounded to two decimals for display, so the output is
        // DynamicScalesCalculator(multiple=3.0).
        sb.append(Math.round(this.multiple * 100f) / 100f);
        sb.append(")");
        return sb.toString();
    }
}
