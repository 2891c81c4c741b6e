package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates single-thread pools whose threads are named after the class that
 * requested the pool.
 */
public final class ThreadPools {
        /**
         * Class name that is skipped when looking for the caller.
         */
        public static final String ownerClassName = ThreadPools.class.getName();
        /**
         * Returns the first class name on the current stack trace that
         * differs from {@link #ownerClassName}, or "Unknown" if there is none.
         */
        public static String callerClassName() {
            String callerName = "Unknown";

            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Frames are read from the innermost outward, and the first class name that differs
            // from ownerClassName is returned.
            for (int i=0; i<stackTrace.length; ++i) {
                String className = stackTrace[i].getClassName();
                if (className != null
                    && !className.equals(ownerClassName)) {
                        callerName = className;
                        break;
                }
            }

            return callerName;
        }
    public static ExecutorService newUnboundedPool() {
        final String poolName = callerClassName();
        // Integer.MAX_VALUE makes the queue effectively unbounded, so tasks are never rejected
        // because the queue is full.
        int queueCapacity = Integer.MAX_VALUE;

        return createPool(poolName, queueCapacity);
    }
    /**
     * Once queueCapacity tasks are waiting behind the running one, the executor's default policy
     * rejects further submissions with RejectedExecutionException.
     */
    public static ExecutorService newBoundedPool(int queueCapacity) {
        final String poolName = callerClassName();
        return createPool(poolName, queueCapacity);
    }
    /**
     * Creates a pool with a single thread that times out after 15 seconds
     * of idling and a queue of the given capacity.
     */
    public static ExecutorService
    createPool(
        String poolName,
        int queueCapacity
    ) {
        final String prefix = StringHelper.concatThreeStringsPlain(
            "pool-", poolName, "-thread-"
        );
        final int minThreads = 1;
        final int maxThreads = 1;
        final long idleTimeout = 15L;
        final TimeUnit idleUnit = TimeUnit.SECONDS;
        // LinkedBlockingQueue throws IllegalArgumentException for a capacity of zero or less.
        final BlockingQueue<Runnable> queue =
            new LinkedBlockingQueue<>(queueCapacity);
        final ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber
                = new AtomicInteger(1);
            private final ThreadFactory delegate
                = Executors.defaultThreadFactory();

            @Override
            public Thread newThread(Runnable r) {
                PriorityRunnable wrappedTask = new PriorityRunnable(r);
                Thread t = delegate.newThread(wrappedTask);
                // The counter belongs to this pool's factory and starts at 1. A thread that has
                // idled out is replaced by "...-thread-2", and so on.
                t.setName(
                    prefix + threadNumber.getAndIncrement()
                );
                return t;
            }
        };
        // One core and one maximum thread means queued tasks run one at a time, in submission
        // order.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
            minThreads,
            maxThreads,
            idleTimeout,
            idleUnit,
            queue,
            threadFactory
        );
        // Without this, the single core thread would never exit. With it, the pool drops to zero
        // threads after 15 seconds idle and starts a new thread on the next task.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
