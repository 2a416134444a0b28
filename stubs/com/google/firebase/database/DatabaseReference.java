// Stand-in for the Firebase Realtime Database, which no registry serves here: only the members this app calls (an in-memory tree).
package com.google.firebase.database;

import java.util.ArrayList;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        String trimmed = path.replaceAll("/+", "/");
        if (trimmed.startsWith("/")) trimmed = trimmed.substring(1);
        if (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        return trimmed;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String childPath) {
        // Unlike Firebase, no check rejects . # $ [ or ] in the path.
        String child = normalize(childPath);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** Listens to the value at this path; the listener hears the current value at once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        }
        // Called at once on the calling thread, unlike Firebase, which answers later on the main
        // thread.
        listener.onDataChange(database.snapshot(path));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            java.util.List<ValueEventListener> list = database.listeners.get(path);
            if (list != null) list.remove(listener);
        }
    }

    public void setValue(Object value) {
        database.write(path, value);
    }
}
