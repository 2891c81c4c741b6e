/*
 * Reads an input stream into a byte array and reports I/O failures as two distinct types, one for
 * failures on the reading side and one for the writing side, so callers can tell which side
 * failed. Both types share an abstract base that takes the underlying IOException as its cause and
 * takes its message from that cause.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteStreams {
    public static final int NO_LIMIT = 0;

    static {
        // Empty streams that are created but never kept.
        new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public int read(byte[] buffer) {
                return -1;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                return -1;
            }
        };
        new OutputStream() {
            @Override
            public void write(int value) {}

            @Override
            public void write(byte[] buffer) {}

            @Override
            public void write(byte[] buffer, int offset, int length) {}
        };
    }

    /**
     * Reads 16 KiB chunks until read returns -1 and then returns everything collected, so an empty
     * stream yields an empty array. A negative byteLimit is rejected before anything is read.
     */
    public static byte[] readBounded(InputStream input, int byteLimit) throws ReadException, WriteException {
        final byte[] buffer = new byte[16384];
        if (byteLimit < 0) {
            throw new RuntimeException(StringHelper.concatStringNumber("'byteLimit' must be non-negative: ", byteLimit));
        }
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (true) {
            int read;
            try {
                // A failure here is reported as ReadException, which keeps it apart from write
                // failures.
                read = input.read(buffer);
            } catch (IOException e) {
                throw new ReadException(e);
            }
            if (read == -1) {
                return output.toByteArray();
            }
            // Only the bytes actually read are copied, because a chunk can fill the buffer partly:
            // a 20000-byte stream arrives as 16384 bytes and then 3616.
            try {
                ((OutputStream) output).write(buffer, 0, read);
            } catch (IOException e) {
                throw new WriteException(e);
            }
        }
    }

    public static final class ReadException extends ByteIoException {
        public ReadException(final IOException ex) {
            super(ex);
        }
    }

    public static final class WriteException extends ByteIoException {
        public WriteException(final IOException ex) {
            super(ex);
        }
    }

    /**
     * The only constructor takes an IOException, which is why getCause can cast its result to
     * IOException.
     */
    public abstract static class ByteIoException extends IOException {
        public ByteIoException(final IOException ex) {
            super(ex);
        }

        @Override
        public Throwable getCause() {
            return (IOException) super.getCause();
        }

        @Override
        public String getMessage() {
            // Never returns null: if the cause has no message, the result is an empty string.
            final String message = super.getCause().getMessage();
            if (message == null) {
                return "";
            }
            return message;
        }

    }
}
