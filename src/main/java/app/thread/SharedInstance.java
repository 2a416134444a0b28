/*
 * One eagerly created instance with no state, shared through INSTANCE.
 */
package app.thread;

public final class SharedInstance {
    public static final SharedInstance INSTANCE;

    static {
        INSTANCE = new SharedInstance();
    }
}
