// Stand-in for AndroidVideoCache, which no registry serves here: only the members this app calls.
// No local proxy runs here: a video already in the cache folder is given by its file URI, any other by its own URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        this.cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        // Uses the URL's hash code as the file name, whereas the library names cached files by
        // MD5.
        File cached = new File(cacheRoot, Integer.toHexString(url.hashCode()));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }
}
