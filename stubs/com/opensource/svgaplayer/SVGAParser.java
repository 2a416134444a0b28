// Stand-in for SVGAPlayer (a renderer), which no registry serves here: only the members this app calls.
// Nothing is decoded here (there is no SVGA renderer), so every parse ends in onError.
package com.opensource.svgaplayer;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    /** Runs the parser's background work (cache writes). */
    public static final ExecutorService d = Executors.newCachedThreadPool();

    /** Where zipped animations are unpacked, one folder per cache key. */
    private static File cacheRoot;

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
        cacheRoot = new File(context.getCacheDir(), "svga");
    }

    /** Unpacks the zip in stream into the cache folder of cacheKey. */
    public static void i(InputStream stream, String cacheKey) throws IOException {
        File dir = new File(cacheRoot, cacheKey);
        dir.mkdirs();
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(stream)) {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream file = new FileOutputStream(out)) {
                    int count;
                    while ((count = zip.read(buffer)) != -1) file.write(buffer, 0, count);
                }
            }
        }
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
        // onError runs at once on the calling thread; SVGAPlayer posts its parse callbacks to the
        // main thread.
        if (callback != null) callback.onError();
    }

    /** Reads the whole stream; null when it can't be read. */
    public static byte[] h(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = stream.read(buffer)) != -1) out.write(buffer, 0, count);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether bytes start a zip file ("PK\3\4"). */
    public static boolean g(byte[] bytes) {
        return bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4;
    }

    /** Inflates zlib-compressed bytes; null when they can't be inflated. */
    public static byte[] d(byte[] compressed) {
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null;
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
