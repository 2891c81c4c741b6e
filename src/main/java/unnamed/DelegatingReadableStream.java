package unnamed;

/**
 * Forwards read, close and timeout to delegate. Subclasses override the calls they need to change.
 */
public abstract class DelegatingReadableStream implements ReadableStream {

    public final ReadableStream delegate;

    public DelegatingReadableStream(ReadableStream delegate) {
        super();
        // Null is rejected at construction, so the forwarding methods need no check.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        return delegate.read(sink, byteCount);
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public TimeoutPolicy timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }

}
