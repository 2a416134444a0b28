/*
 * Creates each thread as a one-argument PriorityThread, which sets Android priority 9 before
 * running the task.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadFactory implements ThreadFactory {
    public DefaultThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable);
    }
}
