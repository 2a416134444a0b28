/*
 * Immutable decoding options whose no-argument constructor sets all five values: inexact sizes,
 * hardware and RGB565 bitmaps allowed, parallelism 4, and the performance-first EXIF orientation
 * policy.
 */
package app.imageload2;

import coil.decode.ExifOrientationPolicy;

public final class ImageOptions {
    public final boolean allowInexactSize;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final int maxParallelism;
    public final ExifOrientationPolicy precision;

    public ImageOptions() {
        precision = ExifOrientationPolicy.RESPECT_PERFORMANCE;
        allowInexactSize = true;
        allowHardware = true;
        allowRgb565 = true;
        maxParallelism = 4;
    }
}
