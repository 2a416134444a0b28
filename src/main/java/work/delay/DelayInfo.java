/*
 * Immutable pairing of a work id with a delay in milliseconds.
 */
package work.delay;

public final class DelayInfo {
    public final long delayMillis;
    public final int workId;

    public DelayInfo(int workId, long delayMillis) {
        this.workId = workId;
        this.delayMillis = delayMillis;
    }
}
