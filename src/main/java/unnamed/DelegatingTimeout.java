package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/** A timeout which forwards calls to another timeout. */
public class DelegatingTimeout extends TimeoutPolicy {
    /**
     * Every override forwards to this field, so reassigning it redirects all later calls.
     * Deadlines set earlier stay on the old delegate.
     */
    public TimeoutPolicy delegate;

    public DelegatingTimeout(TimeoutPolicy timeout) {
        // Rejected here so a missing delegate fails at construction, not on the first forwarded
        // call.
        if (timeout == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = timeout;
    }

    @Override
    public TimeoutPolicy clearDeadline() {
        // Returns the delegate's result, not this wrapper, so chained calls act on the delegate
        // directly.
        return delegate.clearDeadline();
    }

    @Override
    public TimeoutPolicy clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public TimeoutPolicy deadline(long deadlineNanoTime) {
        return delegate.deadline(deadlineNanoTime);
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public void throwIfReached() throws InterruptedIOException {
        delegate.throwIfReached();
    }

    @Override
    public TimeoutPolicy timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }
}
