/*
 * Wraps an Okio Source and forwards read, close and timeout to it unchanged, so subclasses
 * override only the calls they need to change.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class DelegatingReadableStream implements Source {

    public final Source delegate;

    public DelegatingReadableStream(Source delegate) {
        super();
        // A null delegate is rejected up front, so every forwarding method can call it without a
        // check.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // Prints the concrete subclass's simple name around the delegate's own string.
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }

}
