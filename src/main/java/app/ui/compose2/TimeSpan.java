/*
 * Builds packed duration values, which are shifted left by one, and defines the two infinite
 * values through longToDuration; isInfinite tests against those two exactly.
 */
package app.ui.compose2;

import kotlin.ranges.RangesKt;

public abstract class TimeSpan implements Comparable {
    public static final int stable;

    static {
        stable = 0;
        // Reading the field makes sure ThreadLocalHolder is initialized first.
        int threadLocalsStable = ThreadLocalHolder.stable;
    }

    /**
     * Adds b's whole millions to a, then rebuilds a nanosecond count with b's remainder; e.g. a=2,
     * b=3500000 gives sum 5 and (5000000 + 500000) << 1 = 11000000.
     */
    public static final long addSecondsNanos(long a, long b) {
        long sum = a + (b / 1000000);
        // Inside this range sum*1000000 plus the remainder stays below 2^62, so the left shift
        // cannot overflow; outside it, the sum is clamped and encoded by longToDuration.
        if (-4611686018426L > sum || sum >= 4611686018427L) {
            return ChallengeComposables.longToDuration(RangesKt.coerceIn(sum, -4611686018427387903L, 4611686018427387903L));
        }
        int threadLocalsStable = ThreadLocalHolder.stable;
        return ((sum * 1000000) + (b - ((b / 1000000) * 1000000))) << 1;
    }
    /**
     * These are the coerceIn bounds used above, so a sum at or beyond them encodes as exactly one
     * of the infinities.
     */
    public static final long positiveInfinity = ChallengeComposables.longToDuration(4611686018427387903L);
    public static final long negativeInfinity = ChallengeComposables.longToDuration(-4611686018427387903L);
    /**
     * Only the two exact infinite encodings count; any other value, however large, is finite here.
     */
    public static final boolean isInfinite(long j) {
        return j == positiveInfinity || j == negativeInfinity;
    }
}
