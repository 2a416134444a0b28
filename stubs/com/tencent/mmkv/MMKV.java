// Stand-in for MMKV (com.tencent:mmkv), whose native store can't load here: only the members this app calls, its values kept in memory.
package com.tencent.mmkv;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {}

    /** Sets the store's root folder (files/mmkv) and returns it; a store opens only after this. */
    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return instances.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public synchronized boolean encode(String key, boolean value) { values.put(key, value); return true; }

    public synchronized boolean encode(String key, int value) { values.put(key, value); return true; }

    public synchronized boolean encode(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    public synchronized boolean decodeBool(String key) { return values.get(key) instanceof Boolean b && b; }

    public synchronized int decodeInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public synchronized String decodeString(String key) { return values.get(key) instanceof String s ? s : null; }

    public synchronized void clearAll() { values.clear(); }
}
