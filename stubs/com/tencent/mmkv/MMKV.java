// Stand-in for MMKV (com.tencent:mmkv), whose native store can't load here: only the members this app calls, kept in memory for the process.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> stores = new HashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * mode is ignored, and every store lives only in this process, unlike MMKV's
     * MULTI_PROCESS_MODE, which shares a store across processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = stores.get(mmapID);
        if (store == null) {
            store = new MMKV();
            stores.put(mmapID, store);
        }
        return store;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    public String decodeString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean decodeBool(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public int decodeInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void clearAll() {
        values.clear();
    }
}
