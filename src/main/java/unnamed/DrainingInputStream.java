package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream wrapper that will consume all remaining bytes (without processing them) of the underlying stream on
 * {@link #close()}.
 */
public final class DrainingInputStream extends FilterInputStream {
    public boolean closed;

    public DrainingInputStream(InputStream in) {
        super(in);
        this.closed = false;
    }

    @Override
    public void close() throws IOException {
        // Ensure this method is only effective once.
        if (closed || in == null) {
            return;
        }

        try {
            int bufferSize = IoConstants.bufferSize;
            // Always uses an 8192-byte buffer and reads until end of stream before closing the
            // source.
            byte[] buffer = new byte[8192];
            while (read(buffer) != -1) {
            }
            in.close();
        } finally {
            // Set even when draining or closing throws, so the body never runs twice.
            closed = true;
        }
    }
}
