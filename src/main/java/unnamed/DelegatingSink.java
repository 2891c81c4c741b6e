/*
 * Base for sinks that wrap another okio Sink. Every method forwards to delegate, so a subclass
 * such as ByteCountingSink overrides only what it changes and calls super.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/** A {@link Sink} that forwards every call to another sink. */
public abstract class DelegatingSink implements Sink {
    public final Sink delegate;

    public DelegatingSink(Sink delegate) {
        // A null delegate fails here, at construction, rather than on the first write.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override public void flush() throws IOException {
        delegate.flush();
    }

    @Override public Timeout timeout() {
        return delegate.timeout();
    }

    @Override public void close() throws IOException {
        delegate.close();
    }

    /**
     * Prints the subclass name around the delegate's text, for example ByteCountingSink(...).
     */
    @Override public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
