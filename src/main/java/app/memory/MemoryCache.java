package app.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

/**
 * Bitmap memory cache keyed by the image loader's cache key.
 */
public interface MemoryCache {
    void trimMemory(int level);
    void clear();
    CacheEntry get(MemoryCache$Key key);
    void put2(MemoryCache$Key key, Bitmap bitmap, Map extras);
}
