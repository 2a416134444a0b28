package app.common;

/**
 * One side of an image size: a PixelDimension (pixel count) or the UndefinedDimension marker.
 */
public abstract class Dimension {
    public final int kind;

    public Dimension(int kind) {
        this.kind = kind;
    }
}
