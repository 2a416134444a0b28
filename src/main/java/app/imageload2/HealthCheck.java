package app.imageload2;

import app.imageload.Size2;

public interface HealthCheck {
    /**
     * isLargeEnough judges a size, and hasRoomForCache reports whether more may be stored.
     */
    boolean isLargeEnough(Size2 size);
    boolean hasRoomForCache();
}
