/*
 * Appends samples to a ShortRingBuffer under this writer's lock, splitting the copy in two when it
 * would run past the end of the array.
 */
package unnamed;

public final class ShortRingBufferWriter {
    public final ShortRingBuffer buffer;

    public ShortRingBufferWriter(int capacitySamples) {
        buffer = new ShortRingBuffer(capacitySamples);
    }

    public synchronized void write(short[] samples, int offset, int count) throws ShortRingBuffer.OverflowException {
        final ShortRingBuffer buf = buffer;

        if (!buf.checkAvailableSpace(count)) {
            return;
        }

        // Free space starts right after the stored samples. With capacity 8 and mask 7, readPos 6
        // and size 1 give position 7; a count of 3 then copies 1 sample to index 7 and 2 to
        // indices 0–1.
        int supposedWritePosition = (buf.readPos + buf.size) & buf.mask;
        final int writeCapacity = buf.capacity;

        if (supposedWritePosition + count <= writeCapacity) {
            // Contiguous write
            System.arraycopy(samples, offset, buf.buffer, supposedWritePosition, count);
        } else {
            // Wrap-around write
            int batch = writeCapacity - supposedWritePosition;
            System.arraycopy(samples, offset, buf.buffer, supposedWritePosition, batch);
            System.arraycopy(samples, offset + batch, buf.buffer, 0, count - batch);
        }

        buf.size = buf.size + count;
    }
}
