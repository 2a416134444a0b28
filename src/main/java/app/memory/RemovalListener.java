package app.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

/**
 * Receives each entry removed from the bitmap LRU, with its stored size.
 */
public interface RemovalListener {
    void trimMemory(int level);
    void clear();
    CacheEntry get(MemoryCache$Key key);
    void onEntryRemoved(MemoryCache$Key key, Bitmap bitmap, Map extras, int size);
}
