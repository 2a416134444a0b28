/*
 * Records System.nanoTime once, at class initialization, as a fixed reference instant.
 */
package app.ui.compose2;

public abstract class MonotonicClock {
    public static final int stable;

    static {
        stable = 0;
    }

    public static final long startNanos = System.nanoTime();
}
