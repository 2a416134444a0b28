// Stand-in for the Firebase Realtime Database, which no registry serves here: only the members this app calls (an in-memory tree).
package com.google.firebase.database;

/** Subclassed with a type argument to read a generic value from a snapshot. */
public abstract class GenericTypeIndicator<T> {
}
