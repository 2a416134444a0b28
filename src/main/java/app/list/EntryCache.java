/*
 * Keeps one process-wide raw HashMap, created empty with initial capacity zero.
 */
package app.list;

import java.util.HashMap;

public abstract class EntryCache {
    public static final HashMap cache = new HashMap(0);
}
