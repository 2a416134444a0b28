/*
 * Holds a static, fixed-size list of four integer constants, created once when the class loads.
 */
package app.theme;

import kotlin.collections.ArraysKt;

import java.util.List;

public abstract class ColorPalette {
    public static final List colors;

    static {
        colors = ArraysKt.asList(new Integer[]{-9803051, -2192669, -483769, -9721790});
    }
}
