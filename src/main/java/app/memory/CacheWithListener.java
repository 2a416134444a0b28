/*
 * Holds a MemoryCache and a RemovalListener together as final references, with no behaviour of its
 * own.
 */
package app.memory;

public final class CacheWithListener {
    public final MemoryCache cache;
    public final RemovalListener listener;

    public CacheWithListener(MemoryCache cache, RemovalListener listener) {
        this.cache = cache;
        this.listener = listener;
    }
}
