package app.common;

/**
 * One side of an image size: a pixel count (app.imageload.PixelDimension) or undefined
 * (app.imageload.UndefinedDimension).
 */
public abstract class Dimension {
}
