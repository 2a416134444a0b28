/*
 * Supplies the folder for a disk cache; implementations may return null.
 */
package app.image.cache;

import java.io.File;

public interface CacheDirectoryProvider {
    File getCacheDirectory();
}
