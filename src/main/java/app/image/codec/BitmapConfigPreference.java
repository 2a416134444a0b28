/*
 * Two bitmap config preferences, with PREFER_ARGB_8888 chosen as the DEFAULT.
 */
package app.image.codec;

public enum BitmapConfigPreference {

    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final BitmapConfigPreference DEFAULT = PREFER_ARGB_8888;
}
