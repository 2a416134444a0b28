package app.text.span;

import z2.r0_2;

public abstract class ThemeColors {

    /**
     * Packed ARGB long that is turned into a color value by r0_2.d.
     */
    public static final long primaryColor = r0_2.d(4287481447L);
}
