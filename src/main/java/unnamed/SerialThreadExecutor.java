/*
 * Runs tasks one at a time on a single worker thread, in submission order, and runs a task at once
 * if it is submitted from that worker.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SerialThreadExecutor implements Executor {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final ThreadPoolExecutor executor;
    /**
     * Held weakly so a finished worker thread can still be collected; while it is unset, get()
     * returns null and every task is queued.
     */
    public WeakReference<Thread> workerThread = new WeakReference<Thread>(null);

    public SerialThreadExecutor(String name) {
        SerialThreadFactory factory = new SerialThreadFactory(this, name);
        // One core thread, at most one thread and an unbounded queue. With core timeout on, the
        // thread ends after 30 idle seconds and a new one is made for the next task.
        executor = new ThreadPoolExecutor(
                1,
                1,
                30,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                factory);
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable command) {
        // Runs inline when already on the worker thread
        if (Thread.currentThread() == workerThread.get()) {
            command.run();
        } else {
            executor.execute(command);
        }
    }
}
