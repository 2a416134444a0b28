// Stand-in for the Firebase Realtime Database, which no registry serves here: only the members this app calls (an in-memory tree).
package com.google.firebase.database;

import com.google.gson.Gson;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The value at one path of the tree when it was read: null, a leaf value, or a Map of children. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public boolean exists() { return value != null; }

    public Object getValue() { return value; }

    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        Gson gson = new Gson();
        // Maps through Gson by field names, unlike Firebase, which maps with its own bean rules
        // (public getters, setters and fields, a no-argument constructor).
        return gson.fromJson(gson.toJsonTree(value), type);
    }

    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        if (value == null) return null;
        Gson gson = new Gson();
        ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
        return gson.fromJson(gson.toJsonTree(value), type.getActualTypeArguments()[0]);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        String[] parts = path.split("/");
        return new DataSnapshot(parts[parts.length - 1], node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }
}
