/*
 * Wraps an okio Timeout and forwards each overridden deadline and timeout call to it, so the
 * wrapper keeps no timing state of its own and every read and write goes to the delegate.
 */
package unnamed;

import java.io.IOException;
import okio.Timeout;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/** A timeout which forwards calls to another timeout. */
public class DelegatingTimeout extends Timeout {
    public Timeout delegate;

    public DelegatingTimeout(Timeout timeout) {
        // Rejects a null delegate at construction; the field is public and not final, so it can be
        // swapped later, and later calls then go to the new delegate.
        if (timeout == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = timeout;
    }

    @Override
    public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        // The setters return what the delegate returns, which in okio is the delegate itself, not
        // this wrapper, so chained calls continue on the delegate.
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return delegate.timeoutNanos();
    }
}
