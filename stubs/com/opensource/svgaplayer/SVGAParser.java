// Stand-in for SVGAPlayer (a renderer), which no registry serves here: only the members this app calls.
// Nothing is decoded here (there is no SVGA renderer), so every parse ends in onError.
package com.opensource.svgaplayer;

import android.content.Context;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        f(new UnsupportedOperationException("SVGA decoding is not available"), callback, url.toString());
    }

    /** Decodes an animation read from stream. */
    public void b(InputStream stream, String cacheKey, ParseCompletion callback, boolean closeStream, String urlPath) {
        f(new UnsupportedOperationException("SVGA decoding is not available"), callback, urlPath);
    }

    /** Reports a failed parse to callback. */
    public static void f(Exception error, ParseCompletion callback, String urlPath) {
        if (callback != null) callback.onError();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
