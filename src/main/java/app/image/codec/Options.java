/*
 * Stores option values in an ArrayMap and turns them into a cache key. updateDiskCacheKey walks
 * the map by index and caches each option's key bytes on the Option object. It then lets that
 * option's updater write the key and value into the digest. Equality and hash come from the map
 * contents.
 */
package app.image.codec;

import java.security.MessageDigest;

public final class Options implements Key {

    public final androidx.collection.ArrayMap<Option<?>, Object> values =
            new androidx.collection.ArrayMap<>(0);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = (Option<?>) values.keyAt(i);
            Object value = values.valueAt(i);
            CacheKeyUpdater updater = option.updater;
            // The key is encoded once per Option, and later calls reuse keyBytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public <T> Object getValue(Option<T> option) {
        // A stored value wins even when it is null. Only an option absent from the map falls back
        // to option.value.
        return values.containsKey(option)
                ? values.get(option) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + "}";
    }
}
