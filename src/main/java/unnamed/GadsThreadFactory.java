/*
 * Creates threads with the default executor thread factory and renames each one gads-N, with N
 * counting up from 1.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GadsThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public GadsThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // getAndIncrement hands each call its own number even when threads are created
        // concurrently: the first thread is gads-1, the next gads-2.
        int id = this.threadCounter.getAndIncrement();
        String name = "gads-" + id;
        thread.setName(name);
        return thread;
    }
}
