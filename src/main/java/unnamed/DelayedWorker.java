/*
 * Every read and replacement of thread and handler happens under lock, so post and the worker's
 * MSG_START handling see one consistent pair. post clears any pending MSG_START and enqueues
 * MSG_RUNNABLE. Each finished runnable schedules a delayed MSG_START, and MSG_START tears the
 * thread down only if no runnable is queued. callWithTimeout builds on post: it runs a Callable on
 * the worker and blocks the caller until the Callable finishes or the timeout runs out.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs posted runnables one at a time on a HandlerThread that starts lazily. The thread quits once
 * the given timeout in ms passes with no runnable queued.
 */
public class DelayedWorker {
    public final Object lock = new Object();
    public Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case  MSG_START :
                    synchronized (lock) {
                        // If post got in after this message was dispatched, a MSG_RUNNABLE is
                        // queued and the thread must stay. Otherwise quitting and nulling both
                        // fields makes the next post start a fresh thread.
                        if (!handler.hasMessages(MSG_RUNNABLE)) {
                            thread.quit();
                            thread = null;
                            handler = null;
                        }
                    }

                    return true;

                case MSG_RUNNABLE:
                    ((Runnable) msg.obj).run();
                    synchronized (lock) {
                        // The idle timer restarts after each runnable, so the timeout counts from
                        // the last finished task.
                        handler.removeMessages(MSG_START);
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_START), timeout);
                    }

                    return true;

                default:
                    return true;
            }
        }
    };
    public HandlerThread thread;
    public Handler handler;
    public int refCount = 0;
    private static final int MSG_START = 0;
    private static final int MSG_RUNNABLE = 1;
    private final String threadName;
    private final int priority;
    private final int timeout;

    public DelayedWorker(String threadName, int priority, int timeout) {
        this.threadName = threadName;
        this.priority = priority;
        this.timeout = timeout;
    }

    public final void post(Runnable runnable) {
        synchronized (this.lock) {
            if (thread == null) {
                thread = new HandlerThread(threadName, priority);
                thread.start();
                handler = new Handler(thread.getLooper(), callback);
                refCount++;
            }

            // Removing MSG_START keeps a pending idle timeout from quitting the thread before this
            // runnable runs.
            handler.removeMessages(MSG_START);
            handler.sendMessage(handler.obtainMessage(MSG_RUNNABLE, runnable));
        }
    }

    public interface ResultCallback<T> {
        void onResult(T t);
    }

    public <T> T callWithTimeout(final Callable<T> callable, int timeout) throws InterruptedException {
        ReentrantLock lock = new ReentrantLock();
        final Condition cond = lock.newCondition();
        final AtomicReference<T> result = new AtomicReference<>();
        // done starts true, and the worker sets it false under lock after the call, so false means
        // result is final. If the Callable throws, result stays null and the caller is still
        // woken.
        final AtomicBoolean done = new AtomicBoolean(true);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(callable.call());
                } catch (Exception exec) {
                }

                lock.lock();
                try {
                    done.set(false);
                    cond.signal();
                } finally {
                    lock.unlock();
                }}});

        long nanos = TimeUnit.MILLISECONDS.toNanos((long) timeout);
        lock.lock();
        try {
            // This check covers a worker that finished and signalled before this thread took the
            // lock. Without it, the caller would wait out the full timeout.
            if (!done.get()) {
                return result.get();
            }
            while (true) {
                try {
                    nanos = cond.awaitNanos(nanos);
                } catch (InterruptedException e) {

                }

                if (!done.get()) {
                    return result.get();
                }

                // awaitNanos returns the time left, so an early wakeup loops with the remainder. A
                // non-positive remainder ends in InterruptedException.
                if (nanos <= 0) {
                    throw new InterruptedException("timeout");
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
