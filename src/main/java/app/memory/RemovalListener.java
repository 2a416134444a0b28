/*
 * Mirrors MemoryCache with a removal callback in place of put; BitmapLruCache passes each removed
 * entry's parts to onEntryRemoved.
 */
package app.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache.Key;
import coil.memory.MemoryCache.Value;

import java.util.Map;

public interface RemovalListener {
    void trimMemory(int level);
    void clear();
    Value get(Key key);
    void onEntryRemoved(Key key, Bitmap bitmap, Map extras, int size);
}
