/*
 * Reverses SizePacker: each half is cast to int and reinterpreted as float bits, restoring the
 * exact value.
 */
package app.geometry;

/**
 * Reads the axes of a size packed as two float bits (width high 32 bits, height low 32 bits).
 */
public final class SizeExtractor {
    private SizeExtractor() {
    }

    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }
}
