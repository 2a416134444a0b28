/*
 * Bundles four independent boolean flags, one per side, with value equality: equals compares all
 * four fields, while hashCode and toString both take them in left, top, right, bottom order.
 */
package app.list;

import app.ui.common.ComposerHelper;

public final class Edge {
    public boolean left;
    public boolean top;
    public boolean right;
    public boolean bottom;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Edge)) {
            return false;
        }
        Edge edge = (Edge) obj;
        if (this.left != edge.left) {
            return false;
        }
        if (this.top != edge.top) {
            return false;
        }
        if (this.right != edge.right) {
            return false;
        }
        return this.bottom == edge.bottom;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1 and the running total is multiplied by 31 before the next, so
        // left=true, top=false, right=true, bottom=false gives 1, then 31, then 962, then 29822.
        int result = this.left ? 1 : 0;
        result = (result * 31) + (this.top ? 1 : 0);
        result = (result * 31) + (this.right ? 1 : 0);
        return (result * 31) + (this.bottom ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Edge(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return ComposerHelper.closeWithBoolean(sb, this.bottom, ')');
    }
}
