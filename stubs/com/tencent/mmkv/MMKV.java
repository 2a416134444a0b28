// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native store can't load here: only the members this app calls, each store an in-memory map.
package com.tencent.mmkv;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static String rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    /** Sets the stores' root folder (files/mmkv); returns it. */
    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return stores.computeIfAbsent(mmapID, k -> new MMKV());
    }

    public synchronized boolean encode(String key, boolean value) { values.put(key, value); return true; }

    public synchronized boolean encode(String key, int value) { values.put(key, value); return true; }

    public synchronized boolean encode(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    public synchronized boolean decodeBool(String key) { Object v = values.get(key); return v instanceof Boolean && (Boolean) v; }

    public synchronized int decodeInt(String key) { Object v = values.get(key); return v instanceof Integer ? (Integer) v : 0; }

    public synchronized String decodeString(String key) { Object v = values.get(key); return v instanceof String ? (String) v : null; }

    public synchronized void clearAll() { values.clear(); }
}
