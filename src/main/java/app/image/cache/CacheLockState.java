/*
 * Holds a ReentrantLock together with an int counter that starts at zero.
 */
package app.image.cache;

import java.util.concurrent.locks.ReentrantLock;

public final class CacheLockState {

    public final ReentrantLock lock;
    public int refCount;

    public CacheLockState() {
        this.lock = new ReentrantLock();
    }
}
