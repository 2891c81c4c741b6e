package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A decorated {@link OutputStream} that keeps track of the number of bytes
 * written.
 */
public class CountingOutputStream extends OutputStream {

    public OutputStream out;
    /**
     * Counts bytes passed to out, including any still buffered downstream. flush and close never
     * reset it.
     */
    public long bytesWritten;

    /**
     * Creates a new CountingOutputStream with a byte count starting at zero.
     */
    public CountingOutputStream(OutputStream out) {
        this.out = out;
        this.bytesWritten = 0;
    }

    public final void addCount(int count) {
        this.bytesWritten += count;
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The count is added only after the write returns, so a write that throws is not counted.
        this.out.write(b, off, len);
        addCount(len);
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.out.write(b);
        addCount(b.length);
    }

    @Override
    public void write(int b) throws IOException {
        this.out.write(b);
        addCount(1);
    }
}
