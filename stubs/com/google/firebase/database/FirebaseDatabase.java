// Stand-in for the Firebase Realtime Database, which no registry serves here: only the members this app calls (an in-memory tree).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One in-memory tree; a write tells the listeners of the written path and of every path above and below it. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    synchronized Object read(String path) {
        Object node = root;
        if (path.isEmpty()) return root.isEmpty() ? null : root;
        for (String part : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] parts = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        // A removed value can leave its parent as an empty map, which read returns; in Firebase an
        // empty node doesn't exist and reads as null.
        if (value == null) node.remove(parts[parts.length - 1]);
        else node.put(parts[parts.length - 1], value);
        for (Map.Entry<String, List<ValueEventListener>> entry : new ArrayList<>(listeners.entrySet())) {
            String listened = entry.getKey();
            if (listened.isEmpty() || path.equals(listened) || path.startsWith(listened + "/") || listened.startsWith(path + "/")) {
                for (ValueEventListener listener : new ArrayList<>(entry.getValue())) {
                    // Listeners run at once on the writing thread, under the lock; Firebase
                    // delivers events on the main thread.
                    listener.onDataChange(snapshot(listened));
                }
            }
        }
    }

    synchronized DataSnapshot snapshot(String path) {
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        return new DataSnapshot(key, read(path));
    }
}
