/*
 * Base for disk cache factories that stores a maximum size and the provider asked for the cache
 * folder.
 */
package app.image.cache;

public abstract class DiskCacheFactory {

    public final long maxSize;
    public final CacheDirectoryProvider directoryProvider;

    public DiskCacheFactory(CacheDirectoryProvider directoryProvider, long maxSize) {
        this.maxSize = maxSize;
        this.directoryProvider = directoryProvider;
    }
}
