/*
 * Immutable cache entry holding a bitmap, its extras map and the size that BitmapLruCache counts
 * against its limit.
 */
package app.memory;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final int size;
    public final Map extras;

    public CachedBitmap(Bitmap bitmap, Map extras, int size) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.size = size;
    }
}
