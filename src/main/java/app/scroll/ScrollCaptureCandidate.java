/*
 * Immutable record of one scroll-capture candidate: a node, its depth, its viewport bounds in
 * window coordinates and its layout coordinates, with a readable toString.
 */
package app.scroll;

import items.SortableItem;
import node.LayoutCoordinates;
import unit.IntOffsetValue;

public final class ScrollCaptureCandidate {
    public final SortableItem node;
    public final int depth;
    public final IntOffsetValue viewportBoundsInWindow;
    public final LayoutCoordinates coordinates;

    /**
     * Stores the arguments as given, with no validation.
     */
    public ScrollCaptureCandidate(SortableItem node, int depth, IntOffsetValue bounds, LayoutCoordinates coords) {
        this.node = node; this.depth = depth; this.viewportBoundsInWindow = bounds; this.coordinates = coords;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" + viewportBoundsInWindow + ", coordinates=" + coordinates + ")";
    }
}
