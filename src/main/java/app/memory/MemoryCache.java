/*
 * Memory cache contract keyed by Coil cache keys: lookup, insertion of a bitmap with extras,
 * trimming by level and clearing.
 */
package app.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;
import coil.memory.MemoryCache.Value;

import java.util.Map;

public interface MemoryCache {
    void trimMemory(int level);
    void clear();
    Value get(Key key);
    void put2(Key key, Bitmap bitmap, Map extras);
}
