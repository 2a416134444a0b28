/*
 * Names transformation kinds, which are coded as distinct powers of two. TYPES lists them in
 * ascending order.
 */
package app.zoom;

import app.util.ListUtils;

import java.util.List;

public final class TransformationType {
    public static final TransformationType INSTANCE = new TransformationType();
    public static final List TYPES = ListUtils.asList(new Integer[]{1, 2, 4, 8, 16});

    public static String nameOf(int transformation) {
        // Only an exact single code gets a name, so a combined value such as 3 yields UNKNOWN.
        return transformation != 1
                ? transformation != 2
                ? transformation != 4
                ? transformation != 8
                ? transformation != 16 ? "UNKNOWN" : "FLING"
                : "GESTURE"
                : "LOCATE"
                : "OFFSET"
                : "SCALE";
    }
}
