/*
 * Builds named threads. Each task is wrapped in a PriorityRunnable and run on a one-argument
 * PriorityThread. The thread is named from a fixed literal, the given prefix and a counter held by
 * each factory.
 */
package app.thread;

import c0.PriorityRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final DefaultThreadFactory delegate;
    public final String prefix;
    public final SharedInstance policy;
    public final boolean daemon;
    public final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(DefaultThreadFactory delegate, String prefix, boolean daemon) {
        SharedInstance policy = SharedInstance.INSTANCE;
        this.delegate = delegate;
        this.prefix = prefix;
        this.policy = policy;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        PriorityRunnable wrapped = new PriorityRunnable(22, this, runnable, false);
        Thread thread = new PriorityThread(wrapped);
        // getAndIncrement is atomic, so concurrent calls never reuse a number. With the prefix
        // source, the names end in source-thread-0, then source-thread-1, and so on.
        String name = "glide-" + prefix + "-thread-" + threadCount.getAndIncrement();
        thread.setName(name);
        return thread;
    }
}
