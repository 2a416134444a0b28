/*
 * Picks an image disk cache folder in external storage from a Context, looks up the
 * ConnectivityManager, and builds a loader over the registry's Integer to InputStream loader.
 */
package app.image.cache;

import android.content.Context;
import android.net.ConnectivityManager;

import dm.i_2;

import java.io.File;
import java.io.InputStream;

import nl.ModelLoader;
import nl.s_2;
import nl.y_2;

public final class ContextCacheDirectoryProvider implements CacheDirectoryProvider, s_2, i_2 {

    public final Context context;

    public ContextCacheDirectoryProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return (ConnectivityManager) context.getSystemService("connectivity");
    }

    @Override
    public ModelLoader B(y_2 registry) {
        // The loader fetched from the registry for Integer models and InputStream data is wrapped,
        // together with the context, in the returned loader.
        ModelLoader loader = registry.b(Integer.class, InputStream.class);

        Context paramContext = this.context;
        return new nl.b_2(paramContext, loader);
    }

    @Override
    public File getCacheDirectory() {
        Context context = this.context;
        File cacheDir = context.getExternalCacheDir();

        // With no external cache dir, for example when external storage is unavailable, null is
        // returned; the internal cache is never tried, and the folder is not checked for
        // existence.
        if (cacheDir == null) {
            return null;
        }

        return new File(cacheDir, "image_manager_disk_cache");
    }
}
