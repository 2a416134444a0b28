/*
 * Computes a per-axis scale that maps a source size onto a destination size, with the rule chosen
 * by an integer type code. Every rule works from the dst/src width and height ratios and returns
 * its result packed by SizePacker.
 */
package app.zoom;

import app.geometry.SizeExtractor;
import app.geometry.SizePacker;

public final class ScaleStrategy implements ScaleCalculator {
    public final int type;

    public ScaleStrategy(int type) {
        this.type = type;
    }

    @Override
    public final long computeScale(long srcSize, long dstSize) {
        switch (this.type) {
            // With width ratio 0.5 and height ratio 1.0: type 0 takes the larger (1.0 on both
            // axes), 1 keeps both (0.5, 1.0), 2 uses height (1.0), 3 uses width (0.5), and 4 takes
            // the smaller (0.5).
            case 0:
                float maxScale = Math.max(SizeExtractor.width(dstSize) / SizeExtractor.width(srcSize), SizeExtractor.height(dstSize) / SizeExtractor.height(srcSize));
                return SizePacker.pack(maxScale, maxScale);
            case 1:
                return SizePacker.pack(SizeExtractor.width(dstSize) / SizeExtractor.width(srcSize), SizeExtractor.height(dstSize) / SizeExtractor.height(srcSize));
            case 2:
                float heightScale = SizeExtractor.height(dstSize) / SizeExtractor.height(srcSize);
                return SizePacker.pack(heightScale, heightScale);
            case 3:
                float widthScale = SizeExtractor.width(dstSize) / SizeExtractor.width(srcSize);
                return SizePacker.pack(widthScale, widthScale);
            case 4:
                float minScale = Math.min(SizeExtractor.width(dstSize) / SizeExtractor.width(srcSize), SizeExtractor.height(dstSize) / SizeExtractor.height(srcSize));
                return SizePacker.pack(minScale, minScale);
            default:
                // Any other type never enlarges. A source no bigger than the destination on both
                // axes keeps scale 1; otherwise the smaller ratio is used, as in type 4.
                if (SizeExtractor.width(srcSize) <= SizeExtractor.width(dstSize) && SizeExtractor.height(srcSize) <= SizeExtractor.height(dstSize)) {
                    return SizePacker.pack(1.0f, 1.0f);
                }
                float insideScale = Math.min(SizeExtractor.width(dstSize) / SizeExtractor.width(srcSize), SizeExtractor.height(dstSize) / SizeExtractor.height(srcSize));
                return SizePacker.pack(insideScale, insideScale);
        }
    }
}
