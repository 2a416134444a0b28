/*
 * LRU cache of CachedBitmap values whose budget is counted in each entry's stored size. Every
 * removal is reported to a RemovalListener reached through the holder's primary field.
 */
package app.memory;

import app.collection.LruCache;
import app.core.ActionHandler;

import coil.memory.MemoryCache$Key;

public final class BitmapLruCache extends LruCache {
    public final ActionHandler holder;

    public BitmapLruCache(int maxSize, ActionHandler holder) {
        super(maxSize);
        this.holder = holder;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        // maxSize limits the sum of these stored sizes, not the number of entries.
        return ((CachedBitmap) value).size;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // Runs for evictions and explicit removals alike, since the evicted flag is not checked.
        CachedBitmap removed = (CachedBitmap) oldValue;
        ((RemovalListener) holder.primary).onEntryRemoved((MemoryCache$Key) key, removed.bitmap, removed.extras, removed.size);
    }
}
