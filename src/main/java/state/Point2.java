/*
 * Mutable pair of integer x and y coordinates, both starting at 0.
 */
package state;

public final class Point2 {
    public int x, y;
}
