/*
 * Loading the class runs a static initializer that constructs one ThreadLocal without storing it.
 */
package state;

public final class ThreadLocals {
    static {
        new ThreadLocal<>();
    }
}
