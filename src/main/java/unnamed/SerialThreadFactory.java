package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker thread of a SerialThreadExecutor: each new thread is named after the executor
 * and numbered from its counter, and the executor remembers it as its current worker.
 */
public final class SerialThreadFactory implements ThreadFactory {
    public final SerialThreadExecutor owner;
    public final String name;

    public SerialThreadFactory(SerialThreadExecutor owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + " #" + owner.threadCount.getAndIncrement());
        owner.workerThread = new WeakReference<>(thread);
        return thread;
    }
}
