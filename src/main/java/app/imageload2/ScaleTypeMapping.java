/*
 * Builds enum-ordinal lookup tables once, in the static initializer, and publishes the
 * ImageView.ScaleType table through scaleTypeOrdinals.
 */
package app.imageload2;

import android.widget.ImageView;

import coil.decode.DataSource;
import coil.size.Scale;

public abstract class ScaleTypeMapping {
    /**
     * Indexed by ScaleType.ordinal(): FIT_START maps to 1, FIT_CENTER to 2, FIT_END to 3,
     * CENTER_INSIDE to 4, and every other scale type to the array default of 0.
     */
    public static final int[] scaleTypeOrdinals;

    // Ordinal lookup tables; only the one for ImageView.ScaleType is kept.
    static {
        int[] originOrdinals = new int[DataSource.values().length];
        try {
            originOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DataSource origin = DataSource.MEMORY_CACHE;
            originOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DataSource origin = DataSource.MEMORY_CACHE;
            originOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DataSource origin = DataSource.MEMORY_CACHE;
            originOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        // Each entry has its own try block, so a NoSuchFieldError for an enum constant missing at
        // runtime is swallowed and leaves only that slot at 0.
        try {
            scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        scaleTypeOrdinals = scaleTypes;
        int[] scaleModes = new int[Scale.values().length];
        try {
            // The Scale table gets 1 at index 0 and 2 at index 1.
            scaleModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Scale mode = Scale.FILL;
            scaleModes[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
