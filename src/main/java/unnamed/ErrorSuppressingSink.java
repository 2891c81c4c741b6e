package unnamed;

import okio.Buffer;

import java.io.IOException;

/**
 * A sink wrapper that stops forwarding to its delegate after the first {@link IOException}
 * and passes that exception to {@link #handleError(IOException)}.
 */
public class ErrorSuppressingSink extends DelegatingSink {
    /**
     * Set on the first IOException and never cleared; after that every operation skips the
     * delegate.
     */
    public boolean didFail;

    public ErrorSuppressingSink(ByteSink delegate) {
        super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (didFail) {
            // The bytes are still consumed from source, so the caller's buffer advances as if they
            // were written.
            source.skip(byteCount);
            return;
        }
        try {
            // Lets the checked IOException be caught from calls that don't declare it.
            if (false) {
                throw (IOException) null;
            }
            delegate.write(source, byteCount);
        } catch (IOException e) {
            didFail = true;
            handleError(e);
        }
    }

    @Override
    public void flush() {
        if (didFail) return; // Don't throw again.
        try {
            if (false) {
                throw (IOException) null;
            }
            delegate.flush();
        } catch (IOException e) {
            didFail = true;
            handleError(e);
        }
    }

    @Override
    public void close() {
        if (didFail) return; // Don't throw again.
        try {
            if (false) {
                throw (IOException) null;
            }
            // After a failure this is skipped too, so a failed delegate is never closed here.
            super.close();
        } catch (IOException e) {
            didFail = true;
            handleError(e);
        }
    }

    /**
     * Called when an operation on the delegate has failed.
     */
    public void handleError(IOException e) {
        // Throws NullPointerException unless a subclass overrides it.
        throw null;
    }
}
