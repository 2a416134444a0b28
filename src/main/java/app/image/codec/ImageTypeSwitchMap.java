/*
 * Holds a lookup table from Glide ImageType ordinals to small case numbers. WEBP maps to 1, WEBP_A
 * to 2 and ANIMATED_WEBP to 3. Every other ordinal stays 0. The table is filled once, when the
 * class loads.
 */
package app.image.codec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

public abstract class ImageTypeSwitchMap {
    // Maps each image type ordinal to its switch case number.
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageType.values().length];

    static {
        // Each store sits in its own try, so a missing enum constant (NoSuchFieldError) leaves
        // only that slot at 0 and the others still fill.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
