/*
 * Keeps a pool of OkHttp connections and evicts idle ones from a background loop. The cleanup task
 * scans the deque under the pool's monitor and uses pruneAndGetAllocationCount to sort each
 * connection into in use or idle. It then closes the longest-idle connection, sleeps until the
 * next one could expire, or exits once the pool is empty. The task reads and changes connections
 * and cleanupRunning only while holding the pool's monitor.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.platform.Platform;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectionPool {
    /**
     * Runs the cleanup of expired connections.
     */
    public static final Executor cleanupExecutor;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        byte[] format = Util.EMPTY_BYTE_ARRAY;
        ThreadFactory factory =  Util.threadFactory("OkHttp ConnectionPool", true);
        // With no core threads and a SynchronousQueue, each execute hands the task straight to an
        // idle thread or starts a new one, and threads exit after 60 seconds without work; the
        // true flag passed to the factory makes them daemon threads.
        Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, factory);
        cleanupExecutor = executor;
    }

    /**
     * The maximum number of idle connections kept in the pool.
     */
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public final Runnable cleanupTask;
    public final Deque<RealConnection> connections;
    public final RouteDatabase routeDatabase;
    /**
     * Cleared by the cleanup task, under the pool's monitor, just before it exits on an empty
     * pool.
     */
    public boolean cleanupRunning;
    /**
     * Creates a pool that holds up to 5 idle connections, which are evicted after 5 minutes of inactivity.
     */
    public ConnectionPool() {
        TimeUnit unit = TimeUnit.MINUTES;
        Runnable task =  new Runnable() {
            public void run() {
                while(true) {
                    ConnectionPool pool = ConnectionPool.this;
                    long now = System.nanoTime();
                    long waitNanos;
                    // Every exit from this labeled block sets waitNanos: -1 to stop, 0 to rescan
                    // at once, or a positive time to sleep.
                    cleanup: {
                        RealConnection longestIdleConnection;
                        synchronized(pool) {
                            longestIdleConnection = null;
                            // Starts at Long.MIN_VALUE so the first idle connection always becomes
                            // the candidate.
                            long longestIdleDurationNs = Long.MIN_VALUE;
                            int idleConnectionCount = 0;
                            int inUseConnectionCount = 0;
                            for (RealConnection connection : pool.connections) {
                                // This call also drops leaked allocations; a count of zero means
                                // the connection is idle.
                                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                                    ++inUseConnectionCount;
                                } else {
                                    ++idleConnectionCount;
                                    long idleDurationNs = now - connection.idleAtNanos;
                                    if (idleDurationNs > longestIdleDurationNs) {
                                        longestIdleConnection = connection;
                                        longestIdleDurationNs = idleDurationNs;
                                    }
                                }
                            }

                            waitNanos = pool.keepAliveDurationNs;
                            // Nothing is evicted while the oldest idle connection is younger than
                            // the keep-alive and the idle count is within the limit; with the
                            // 5-minute keep-alive, a longest idle time of 2 minutes and 3 idle
                            // connections gives a wait of 3 minutes, while a sixth idle connection
                            // or one idle for 5 minutes falls through to eviction.
                            if (longestIdleDurationNs < waitNanos && idleConnectionCount <= pool.maxIdleConnections) {
                                if (idleConnectionCount > 0) {
                                    waitNanos -= longestIdleDurationNs;
                                    break cleanup;
                                }
                                // Only in-use connections: waitNanos stays at the full keep-alive.
                                if (inUseConnectionCount > 0) {
                                    break cleanup;
                                }
                                // The pool is empty, so the flag is cleared while still holding
                                // the lock, and -1 tells the loop to return and end the task.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break cleanup;
                            }

                            // Reached only when some connection was idle: a longest idle time at
                            // or above the keep-alive needs a real candidate, since it starts at
                            // Long.MIN_VALUE, and an idle count above the limit needs at least
                            // one, so longestIdleConnection is not null here.
                            pool.connections.remove(longestIdleConnection);
                        }

                        // The socket is closed after leaving the synchronized block, so closing it
                        // does not hold the pool lock; a wait of zero makes the loop rescan at
                        // once in case more connections are due.
                        Util.closeQuietly(longestIdleConnection.socket());
                        waitNanos = 0L;
                    }

                    if (waitNanos == -1L) {
                        return;
                    }

                    if (waitNanos > 0) {
                        // Object.wait takes milliseconds plus a nanosecond remainder from 0 to
                        // 999,999; for example 1,500,000 ns becomes 1 ms and 500,000 ns.
                        long waitMillis = waitNanos / 1000000L;
                        waitNanos -= 1000000L * waitMillis;
                        synchronized(ConnectionPool.this) {
                            try {
                                // Waiting releases the pool monitor, so other threads can use the
                                // pool meanwhile; an InterruptedException is dropped and the loop
                                // simply rescans.
                                ConnectionPool.this.wait(waitMillis, (int)waitNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }

            }
        };
        cleanupTask = task;
        connections = new ArrayDeque<>();
        routeDatabase = new RouteDatabase();
        maxIdleConnections = 5;
        // Five minutes is 300,000,000,000 ns; this one value is both the eviction age and the
        // longest single wait of the cleanup loop.
        keepAliveDurationNs = unit.toNanos(5L);
    }

    /**
     * Removes leaked allocations from {@code connection} and returns the number still in use.
     * A connection whose allocations have all leaked is marked as idle long enough to be evicted.
     */
    public final int pruneAndGetAllocationCount(RealConnection connection, long now) {
        // A cleared reference means its StreamAllocation was garbage-collected while still
        // registered on the connection; i advances only past live references, because after a
        // removal the next element shifts into slot i.
        List<Reference<StreamAllocation>> references = connection.allocations;
        int i = 0;

        while(i < references.size()) {
            Reference<StreamAllocation> reference = references.get(i);
            if (reference.get() != null) {
                ++i;
            } else {
                // The cast requires every entry to be a StreamAllocationReference, whose stored
                // call stack goes into the leak log.
                StreamAllocation.StreamAllocationReference allocationReference = (StreamAllocation.StreamAllocationReference)reference;
                StringBuilder message = new StringBuilder();
                message.append("A connection to ");
                message.append(connection.route().address().url());
                message.append(" was leaked. Did you forget to close a response body?");
                String text = message.toString();
                Platform.get().logCloseableLeak(text, allocationReference.callStackTrace);
                references.remove(i);
                // A connection that lost an allocation this way takes no new streams.
                connection.noNewStreams = true;
                if (references.isEmpty()) {
                    // Backdating idleAtNanos by exactly the keep-alive makes the cleanup loop see
                    // an idle time equal to keepAliveDurationNs, which fails its less-than check,
                    // so the connection is evicted on that pass.
                    connection.idleAtNanos = now - this.keepAliveDurationNs;
                    return 0;
                }
            }
        }

        return references.size();
    }

}
