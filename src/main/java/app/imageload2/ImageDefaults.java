/*
 * Exposes the shared CurrentTimeFunction singleton through a static field.
 */
package app.imageload2;

public abstract class ImageDefaults {
    public static final CurrentTimeFunction defaults = CurrentTimeFunction.INSTANCE;
}
