/*
 * Wraps a Source so each read runs between timeout.enter() and timeout.exit. An IOException is
 * replaced by the watchdog's newTimeoutException when timeout.exit() returns true. close uses the
 * same error handling without calling enter, and timeout() exposes the watchdog itself.
 */
package unnamed;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

/**
 * A source that times out after a deadline has been reached.
 */
public class TimeoutSource implements Source {
    public final TimeoutWatchdog timeout;
    public final Source source;

    public TimeoutSource(TimeoutWatchdog timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override public long read(Buffer sink, long byteCount) {
        // Becomes true only after a normal return, so finally passes true to exit only on the
        // success path; the failure paths already throw their own exception.
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            long result = source.read(sink, byteCount);
            throwOnTimeout = true;
            return result;
        } catch (Exception e) {
            // The wrapped source may throw an undeclared IOException.
            if (e instanceof IOException && timeout.exit()) {
                // The original IOException becomes the argument of newTimeoutException, so the
                // cause is kept.
                throw rethrow(timeout.newTimeoutException((IOException) e));
            }
            // Any other exception, checked or not, is rethrown unchanged through rethrow, so read
            // needs no throws clause.
            throw rethrow(e);
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override public void close() {
        boolean throwOnTimeout = false;
        try {
            source.close();
            throwOnTimeout = true;
        } catch (Exception e) {
            if (e instanceof IOException && timeout.exit()) {
                throw rethrow(timeout.newTimeoutException((IOException) e));
            }
            throw rethrow(e);
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    /**
     * Returns the same watchdog used around reads and close, not a new one.
     */
    @Override public Timeout timeout() {
        return timeout;
    }

    @Override public String toString() {
        return StringHelper.newBuilderOne("AsyncTimeout.source(").append(source).append(")").toString();
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
