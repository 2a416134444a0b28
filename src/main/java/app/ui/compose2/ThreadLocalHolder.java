/*
 * Static initialization sets stable to zero and creates four empty ThreadLocal objects in a local
 * array.
 */
package app.ui.compose2;

public abstract class ThreadLocalHolder {
    public static final int stable;

    static {
        stable = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
