/*
 * The mask is needed because widening a negative int sign-extends, which would overwrite the first
 * float's bits.
 */
package app.geometry;

/**
 * Packs two floats into one long (first in the high 32 bits, second in the low 32), as SizeExtractor reads them.
 */
public final class SizePacker {
    private SizePacker() {
    }

    public static long pack(float first, float second) {
        return (((long) Float.floatToRawIntBits(first)) << 32) | (((long) Float.floatToRawIntBits(second)) & 4294967295L);
    }
}
