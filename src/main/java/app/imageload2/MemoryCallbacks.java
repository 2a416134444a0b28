/*
 * Receives system memory and configuration callbacks for an image loader that it holds only
 * weakly, and tears itself down once that loader has been collected. Every public method is
 * synchronized on the instance, so registration, trim handling and shutdown never interleave.
 * registerNetworkObserver installs one network observer and records its online state. onTrimMemory
 * passes the trim level to the loader's memory cache and then to its listener. shutdown
 * unregisters from the context, stops the observer and clears the reference.
 */
package app.imageload2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

import app.core2.CoreHelper;
import app.loader.ImageLoaderCore;
import app.media.codec.MediaHelper;
import app.memory.CacheWithListener;
import app.network.NetworkObserver;
import compat.ContextHelper;

public final class MemoryCallbacks implements ComponentCallbacks2 {
    /**
     * Weak so that these callbacks do not keep the loader alive; wherever get() returns null,
     * shutdown is called.
     */
    public final WeakReference<ImageLoaderCore> imageLoaderRef;
    public NetworkObserver networkObserver;
    /**
     * Starts true; registerNetworkObserver overwrites it with the chosen observer's state.
     */
    public boolean isOnline;
    public boolean isShutdown;
    public Context context;

    public MemoryCallbacks(ImageLoaderCore imageLoader) {
        imageLoaderRef = new WeakReference<>(imageLoader);
        isOnline = true;
    }

    public final synchronized void registerNetworkObserver() {
        NetworkObserver observer;

        ImageLoaderCore imageLoader = imageLoaderRef.get();
        if (imageLoader == null) {
            shutdown();
            return;
        }

        // A second call keeps the observer that is already installed.
        if (networkObserver != null)
            return;

        // Without monitoring or the permission a fixed fallback observer is used.
        if (imageLoader.config.observeNetwork) {
            ConnectivityManager connectivityManager = ContextHelper.getSystemService(imageLoader.context, ConnectivityManager.class);
            if (connectivityManager != null) {
                boolean hasPermission = ContextHelper.checkSelfPermission(imageLoader.context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    try {
                        // If building the connectivity-backed observer throws, the fallback
                        // observer is used, so registration still completes.
                        observer = new CoreHelper(connectivityManager, this);
                    } catch (Exception ex) {
                        observer = new MediaHelper(10);
                    }
                } else {
                    observer = new MediaHelper(10);
                }
            } else {
                observer = new MediaHelper(10);
            }
        } else {
            observer = new MediaHelper(10);
        }

        networkObserver = observer;
        isOnline = observer.isOnline();
    }

    public final synchronized void shutdown() {
        // This guard means repeated calls, such as those from callbacks that arrive after
        // collection, do nothing more.
        if (isShutdown)
            return;
        isShutdown = true;

        // Callbacks are unregistered only when a context has been set.
        if (context != null)
            context.unregisterComponentCallbacks(this);

        if (networkObserver != null)
            networkObserver.shutdown();

        imageLoaderRef.clear();
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration newConfig) {
        ImageLoaderCore imageLoader = imageLoaderRef.get();
        // Configuration changes are otherwise ignored; this handler only checks whether the loader
        // has been collected.
        if (imageLoader == null) {
            shutdown();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        // Low memory is handled as trim level 80, the value of
        // ComponentCallbacks2.TRIM_MEMORY_COMPLETE.
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        ImageLoaderCore imageLoader = imageLoaderRef.get();
        if (imageLoader == null) {
            shutdown();
            return;
        }

        CacheWithListener cacheWithListener = (CacheWithListener) imageLoader.memoryCache.getValue();
        // A null cache value means there is nothing to trim.
        if (cacheWithListener == null)
            return;

        cacheWithListener.cache.trimMemory(level);
        cacheWithListener.listener.trimMemory(level);
    }
}
