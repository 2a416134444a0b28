/*
 * Holds constants only; its private constructor blocks instantiation.
 */
package app.geometry;

/**
 * Shared measuring constants.
 */
public final class MeasureConstants {
    /** The default (unset) measure value. */
    public static final int DEFAULT = 0;

    private MeasureConstants() {
    }
}
