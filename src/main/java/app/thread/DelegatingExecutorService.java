/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call, plus toString, to it
 * unchanged, so callers see only the ExecutorService type. It also carries two static values: a
 * default timeout in milliseconds and a shared active count.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds converted through TimeUnit gives 10000.
     */
    public static final long DEFAULT_TIMEOUT_MS;
    /**
     * Volatile, so a write on one thread is visible to reads on other threads.
     */
    public static volatile int activeCount;
    public final ThreadPoolExecutor executor;

    static {
        DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10L);
    }

    /**
     * The executor is stored as given with no check, so a null makes the first forwarded call
     * throw NullPointerException.
     */
    public DelegatingExecutorService(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public List invokeAll(Collection tasks) throws InterruptedException {
        // Blocks until every task is done, and returns futures in the iteration order of the
        // collection.
        return executor.invokeAll(tasks);
    }

    @Override
    public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing, and throws
        // ExecutionException if none did.
        return executor.invokeAny(tasks);
    }

    @Override
    public Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public void shutdown() {
        // Lets tasks already queued finish, but the executor accepts no new ones.
        executor.shutdown();
    }

    @Override
    public List shutdownNow() {
        // Interrupts running tasks and returns the queued tasks that never started.
        return executor.shutdownNow();
    }

    @Override
    public Future submit(Callable task) {
        return executor.submit(task);
    }

    @Override
    public Future submit(Runnable task) {
        // The future from this overload yields null on success, while the next overload yields the
        // supplied result.
        return executor.submit(task);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return executor.submit(task, result);
    }

    @Override
    public String toString() {
        return executor.toString();
    }
}
