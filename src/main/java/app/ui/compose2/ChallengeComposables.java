/*
 * Packs a millisecond count into the tagged form; for example, 5 ms becomes (5 << 1) + 1 = 11.
 */
package app.ui.compose2;

/**
 * Duration packing used by TimeSpan: a millisecond count stored shifted left once with the low
 * bit set (the low bit marks milliseconds, a clear bit nanoseconds).
 */
public abstract class ChallengeComposables {
    public static final long longToDuration(long millis) {
        return (millis << 1) + 1;
    }
}
