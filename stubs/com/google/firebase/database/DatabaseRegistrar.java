// Stand-in for the Firebase Realtime Database, which no registry serves here: only the members this app calls (an in-memory tree).
package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

/** Provides the database to Firebase's component registry. */
public class DatabaseRegistrar {
    /** The database component, whatever the container holds. */
    public static FirebaseDatabase a(ComponentContainer container) {
        return FirebaseDatabase.getInstance();
    }
}
