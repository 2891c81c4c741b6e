/*
 * Reads a ByteRope as one InputStream by walking its chunks in order with a ByteRopeIterator. The
 * absolute read position is consumedBytes, the size of all finished chunks, plus currentPos inside
 * currentBuffer, and available and mark work from that sum. advance moves on only when a chunk is
 * used up, readInto drives bulk reads and skips, and reset rebuilds the iterator from the first
 * chunk and skips forward to the mark.
 */
package unnamed;

import java.io.InputStream;
import java.util.Objects;

public final class BufferListInputStream extends InputStream {
    public final ByteRope source;
    public ConstantCountMatcher currentBuffer;
    public int currentSize;
    public int currentPos;
    public ByteRopeIterator chunkIterator;
    public int consumedBytes;
    /**
     * Absolute position saved by mark; it stays zero until mark is called, so a reset before any
     * mark returns to the start.
     */
    public int markPosition;

    public BufferListInputStream(ByteRope rope) {
        this.source = rope;
        restart();
    }

    @Override // java.io.InputStream
    public final int available() {
        int count = this.consumedBytes + this.currentPos;
        return this.source.totalSize - count;
    }

    public final void restart() {
        ByteRopeIterator iterator = new ByteRopeIterator(this.source, null);
        this.chunkIterator = iterator;
        // The first chunk is taken without a hasNext() check.
        this.currentBuffer = (ConstantCountMatcher) iterator.next();
        this.currentSize = this.currentBuffer.size();
        this.currentPos = 0;
        this.consumedBytes = 0;
    }

    public final void advance() {
        if (this.currentBuffer != null) {
            int pos = this.currentPos;
            int size = this.currentSize;
            // Only a fully read chunk is left behind; a partly read one stays current.
            if (pos == size) {
                this.consumedBytes += size;
                this.currentPos = 0;
                if (this.chunkIterator.hasNext()) {
                    ConstantCountMatcher next = (ConstantCountMatcher) this.chunkIterator.next();
                    this.currentBuffer = next;
                    this.currentSize = next.size();
                    return;
                }
                this.currentBuffer = null;
                this.currentSize = 0;
            }
        }
    }

    public final int readInto(byte[] b, int off, int len) {
        int remaining = len;
        while (remaining > 0) {
            advance();
            if (this.currentBuffer != null) {
                // Each pass copies at most what is left of the current chunk, e.g. with chunks of
                // 3 and 5 bytes and len 6 the first pass takes 3, advance moves on, the second
                // takes 3, leaving consumedBytes 3 and currentPos 3.
                int count = Math.min(this.currentSize - this.currentPos, remaining);
                // A null target turns the loop into a skip that only moves the position.
                if (b != null) {
                    this.currentBuffer.zza(b, this.currentPos, off, count);
                    off += count;
                }
                this.currentPos += count;
                remaining -= count;
            } else {
                break;
            }
        }
        return len - remaining;
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.markPosition = this.consumedBytes + this.currentPos;
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final int read() {
        advance();
        ConstantCountMatcher buffer = this.currentBuffer;
        if (buffer == null) {
            return -1;
        }
        int pos = this.currentPos;
        this.currentPos = pos + 1;
        return buffer.zzgh(pos) & 255;
    }

    @Override // java.io.InputStream
    public final int read(byte[] b, int off, int len) {
        Objects.requireNonNull(b);
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        int readLen = readInto(b, off, len);
        if (readLen == 0) {
            // A zero-length request returns 0 while data remains; otherwise getting nothing means
            // end of stream.
            if (len <= 0 && this.source.totalSize - (this.consumedBytes + this.currentPos) != 0) {
                return readLen;
            }
            return -1;
        }
        return readLen;
    }

    @Override // java.io.InputStream
    public final synchronized void reset() {
        restart();
        readInto(null, 0, this.markPosition);
    }

    @Override // java.io.InputStream
    public final long skip(long n) {
        if (n < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (n > 2147483647L) {
            n = 2147483647L;
        }
        int count = (int) n;
        return readInto(null, 0, count);
    }
}
