/*
 * Contract for the size and cache-room checks that DefaultHealthCheck implements.
 */
package app.imageload2;

import app.imageload.Size;

public interface HealthCheck {
    boolean isLargeEnough(Size size);
    boolean hasRoomForCache();
}
