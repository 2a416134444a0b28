/*
 * Answers two checks for image loading: whether a requested size is big enough, and whether a
 * cache directory still has room. The room check reads and updates a counter, a timestamp, a
 * cached answer and a directory held in FileCountLimiter, all under that class's lock, so
 * concurrent callers share one cached result between re-counts.
 */
package app.imageload2;

import android.os.SystemClock;

import app.imageload.PixelDimension;
import app.imageload.Size;
import app.common.Dimension;
import app.media.MediaSourceHolder;

public final class DefaultHealthCheck implements HealthCheck {
    public static MediaSourceHolder diskCache;

    public static final DefaultHealthCheck instance = new DefaultHealthCheck();

    @Override
    public boolean isLargeEnough(Size size) {
        Dimension widthKt = size.getWidth();
        // A dimension that is not in pixels counts as unbounded (Integer.MAX_VALUE) and so passes;
        // in pixels, 100 fails and 101 passes.
        int width = (widthKt instanceof PixelDimension) ? ((PixelDimension) widthKt).px : Integer.MAX_VALUE;
        if (width <= 100) return false;

        Dimension heightKt = size.getHeight();
        int height = (heightKt instanceof PixelDimension) ? ((PixelDimension) heightKt).px : Integer.MAX_VALUE;
        if (height <= 100) return false;

        return true;
    }

    @Override
    public boolean hasRoomForCache() {
        boolean hasCapacity;
        // Re-counts the directory's entries at most every 30 calls or 30 seconds.
        synchronized (FileCountLimiter.lock) {
            // The post-increment compares the old value, so with the counter already at 30 this
            // call re-counts and resets it to zero.
            if (FileCountLimiter.checkCount++ >= 30
                    || SystemClock.uptimeMillis() > FileCountLimiter.lastCheckTime + 30000) {
                FileCountLimiter.checkCount = 0;
                FileCountLimiter.lastCheckTime = SystemClock.uptimeMillis();
                String[] files = FileCountLimiter.directory.list();
                // A null listing counts as an empty directory, so room is reported; 799 entries
                // give true and 800 give false.
                FileCountLimiter.hasCapacity = (files == null ? new String[0] : files).length < 800;
            }
            hasCapacity = FileCountLimiter.hasCapacity;
        }
        return hasCapacity;
    }
}
