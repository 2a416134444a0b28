// Stand-in for the Firebase Realtime Database, which no registry serves here: only the members this app calls (an in-memory tree).
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
