/*
 * Disk cache keyed by Key: store data, wipe every entry, or get an entry's file.
 */
package app.image.cache;

import app.core2.CoreHelper;
import app.image.codec.Key;

import java.io.File;

public interface ImageDiskCache {

    void put(Key key, CoreHelper data);

    void clear();

    File getCacheFile(Key key);
}
