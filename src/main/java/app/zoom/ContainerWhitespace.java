/*
 * Holds four float amounts, one per side, with value equality. ZERO is a shared instance with
 * every side set to 0.
 */
package app.zoom;

import app.ui.common.ComposerHelper;

public final class ContainerWhitespace {
    public static final ContainerWhitespace ZERO = new ContainerWhitespace(0.0f, 0.0f, 0.0f, 0.0f);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ContainerWhitespace(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainerWhitespace)) {
            return false;
        }
        ContainerWhitespace containerWhitespace = (ContainerWhitespace) obj;
        // Float.compare counts NaN as equal to NaN but treats 0.0f and -0.0f as different.
        // Float.hashCode draws the same lines, so equal objects hash alike.
        if (Float.compare(this.left, containerWhitespace.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, containerWhitespace.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, containerWhitespace.right) != 0) {
            return false;
        }
        return Float.compare(this.bottom, containerWhitespace.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from left's hash times 31, folds in top and then right through
        // ComposerHelper.mixFloatHash with factor 31, and adds bottom's hash last, so the order of
        // the sides matters.
        return Float.hashCode(this.bottom) + ComposerHelper.mixFloatHash(ComposerHelper.mixFloatHash(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContainerWhitespace(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return ComposerHelper.closeWithFloat(sb, this.bottom, ')');
    }
}
