/*
 * Callback that writes an option's key bytes and value into a digest.
 */
package app.image.codec;

import java.security.MessageDigest;

public interface CacheKeyUpdater<T> {

    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
}
