/*
 * A contract for turning a packed source size and destination size into a packed scale.
 */
package app.zoom;

public interface ScaleCalculator {
    long computeScale(long srcSize, long dstSize);
}
