/*
 * Copies an input file stream to an output stream in 8 KB chunks. After each write it reports the
 * chunk's length and the running total to the progress listener. A shared cancel flag is checked
 * after every read that returns data. It returns the total byte count when read signals the end,
 * throws TransferCancelledException when cancelled, and leaves both streams open.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StreamCopier implements FileStreams.StreamCallback {
    public final AtomicBoolean cancelled;
    public final CopyHelper progressListener;

    public StreamCopier(AtomicBoolean cancelled, CopyHelper progressListener) {
        this.cancelled = cancelled;
        this.progressListener = progressListener;
    }

    @Override
    public final Object transfer(FileInputStream in, FileOutputStream out) throws IOException {
        AtomicBoolean cancelled = this.cancelled;
        CopyHelper listener = this.progressListener;

        byte[] buffer = new byte[8192];

        long copied = 0L;

        while (true) {
            int len = in.read(buffer);

            // The end of input is checked before the cancel flag, so a cancel seen after the last
            // read still returns normally. A 20000-byte file reads 8192, 8192 and 3616 bytes, then
            // -1, and returns 20000 as a Long.
            if (len <= 0) {
                return copied;
            } else if (cancelled.get()) {
                break;
            }

            out.write(buffer, 0, len);

            copied += len;

            listener.onProgress(len, copied);
        }

        throw new TransferCancelledException("Cancelling inside stream copy");
    }
}
