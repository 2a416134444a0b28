/*
 * Names a value under a string key and carries a CacheKeyUpdater that decides how the value enters
 * the disk cache key. Two options are equal when their keys match, whatever their values or
 * updaters are.
 */
package app.image.codec;

import android.text.TextUtils;

import app.ui.common.ComposerHelper;

public final class Option<T> {

    public static final CacheKeyUpdater<Object>
            BYTE_ARRAY_POOL = (keyBytes, value, messageDigest) -> { };
    public final CacheKeyUpdater updater;
    public final Object value;
    public final String key;
    /**
     * Holds the UTF-8 bytes of key, filled on first use by Options.updateDiskCacheKey and then
     * reused. It is volatile so the cached array is visible across threads.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value,
                  CacheKeyUpdater updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * The arguments here come as value then key, the reverse of the constructor's order.
     */
    public static <T> Option<T> of(T value, String key) {
        return new Option<>(key, value, BYTE_ARRAY_POOL);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return ComposerHelper.buildString(new StringBuilder(
                "Option{key='"), key, "'}");
    }
}
