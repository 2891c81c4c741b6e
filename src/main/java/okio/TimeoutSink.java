/*
 * Wraps a Sink so that each write, flush and close on the delegate runs between timeout.enter()
 * and an exit call. write splits the request into chunks that end on segment boundaries and hold
 * at most about 64 KiB, so each timed call is bounded. When a delegate call throws an IOException
 * and exit() returns true, the exception is replaced by timeout.newTimeoutException. Every failure
 * then reaches exit(false) and is rethrown unchecked through sneakyThrow. Success calls
 * exit(true).
 */
package okio;

import unnamed.TimeoutWatchdog;

import java.io.IOException;

public class TimeoutSink implements Sink {

    public final Sink delegate;
    public final TimeoutWatchdog timeout;

    public TimeoutSink(TimeoutWatchdog timeout, Sink delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) {

        // Rejects a byteCount outside 0..source.size, which keeps the segment walk below within
        // the buffer's chain.
        Util.checkOffsetAndCount(source.size, 0, byteCount);

        while (byteCount > 0) {
            // Count how many bytes to write. This loop guarantees we split on a Segment boundary.
            long toWrite = 0;
            // Adds whole segment sizes until the total reaches 0x10000 or covers byteCount. With
            // 8192-byte segments and byteCount 100000, eight segments make 65536 and the loop
            // stops. With byteCount 20000, the third segment brings the total to 24576, which is
            // clamped to 20000.
            for (Segment s = source.head; toWrite < 0x10000; s = s.next) {
                int segmentSize = s.limit - s.pos;
                toWrite += segmentSize;
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.enter();
            try {
                try {
                    delegate.write(source, toWrite);
                } catch (Throwable e) {
                    // Only IOExceptions are checked against the timeout; other throwables pass
                    // through unchanged.
                    if (e instanceof IOException) {
                        throw timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                    }
                    throw e;
                }
            } catch (Throwable e) {
                // Also reached for the exception rethrown by the inner catch, so a failed call
                // runs exit() and then exit(false).
                timeout.exit(false);
                throw sneakyThrow(e);
            }
            // byteCount drops only after the delegate write returns, so a failed chunk is not
            // counted as written.
            byteCount -= toWrite;
            timeout.exit(true);
        }
    }

    @Override
    public void flush() {
        timeout.enter();
        try {
            try {
                delegate.flush();
            } catch (Throwable e) {
                if (e instanceof IOException) {
                    throw timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                }
                throw e;
            }
        } catch (Throwable e) {
            timeout.exit(false);
            throw sneakyThrow(e);
        }
        timeout.exit(true);
    }

    @Override
    public void close() {
        timeout.enter();
        try {
            try {
                delegate.close();
            } catch (Throwable e) {
                if (e instanceof IOException) {
                    throw timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                }
                throw e;
            }
        } catch (Throwable e) {
            timeout.exit(false);
            throw sneakyThrow(e);
        }
        timeout.exit(true);
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + delegate + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
