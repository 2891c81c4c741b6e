/*
 * Stores shorts in a fixed array used as a circular queue. Writes append after the last stored
 * element, reads take from readPos, and both wrap at the end of the array. Positions wrap with a
 * bit mask rather than modulo, which is why the capacity must be a power of two. readPos and size
 * are the only state that changes, and each successful read or write updates them together.
 */
package unnamed;

import java.nio.ShortBuffer;

/**
 * Ring buffer of shorts with a power-of-two capacity; throws on overflow and underflow.
 */
public final class ShortRingBuffer {

    public final short[] buffer;
    public final int capacity;
    public final int mask;
    public int readPos;
    public int size;

    public ShortRingBuffer(final int capacity) {
        if (capacity < 0) throw new IllegalArgumentException("capacity < 0");

        // x & (x - 1) clears the lowest set bit, so the result is zero only for powers of two: 8 &
        // 7 = 0, but 12 & 11 = 8. A capacity of 0 also passes, giving an empty array and a mask of
        // -1.
        final boolean powerOfTwo = ((capacity - 1) & capacity) == 0;

        if (!powerOfTwo) {
            throw new IllegalArgumentException("capacity must be a power of two.");
        }

        buffer = new short[capacity];
        this.capacity = capacity;
        mask = capacity - 1;
    }

    public final String describe() {
        return "start: " + readPos + ", size: " + size + ", capacity: " + capacity;
    }

    /**
     * Returns false when there is nothing to copy, and throws when count more elements would
     * exceed capacity.
     */
    public final boolean checkAvailableSpace(final int count) throws OverflowException {
        if (count <= 0) {
            return false;
        }

        if (size + count > capacity) {
            throw new OverflowException("Buffer overflow: count: " + count + " " + describe());
        }

        return true;
    }

    public void write(final ShortBuffer buf) throws OverflowException {
        final int count = buf.remaining();

        if (!checkAvailableSpace(count)) return;

        // The write starts just after the last stored element: with capacity 8, readPos 6 and size
        // 3, it starts at 9 & 7 = 1.
        final int startPos = (readPos + size) & mask;

        // Data that would run past the end is split, with the tail of the array filled first and
        // the rest written from index 0. For example, capacity 8, start 6 and count 4 put 2 shorts
        // at 6..7 and 2 at 0..1.
        if (startPos + count <= capacity) {
            buf.get(buffer, startPos, count);
        } else {
            final int countAtStart = capacity - startPos;
            buf.get(buffer, startPos, countAtStart);
            final int countAtEnd = count - countAtStart;
            buf.get(buffer, 0, countAtEnd);
        }

        size += count;
    }

    /**
     * Take shorts from ring buffer.
     */
    public void read(final short[] dst, final int offset, final int count) throws UnderflowException {
        if (count <= 0) {
            return;
        }

        if (size - count < 0) {
            throw new UnderflowException("Buffer underflow: count: " + count + " " + describe());
        }

        // Reads split the same way when they cross the end of the array, filling dst in order from
        // offset.
        if (readPos + count <= capacity) {
            System.arraycopy(buffer, readPos, dst, offset, count);
        } else {
            final int countAtEnd = capacity - readPos;
            System.arraycopy(buffer, readPos, dst, offset, countAtEnd);
            final int countAtStart = count - countAtEnd;
            System.arraycopy(buffer, 0, dst, offset + countAtEnd, countAtStart);
        }

        // readPos wraps by the mask and is not reset when the buffer empties; a later write
        // resumes right after it.
        readPos = (readPos + count) & mask;
        size -= count;
    }

    public static class UnderflowException extends Exception {
        public UnderflowException(String msg) {
            super(msg);
        }
    }

    public static class OverflowException extends Exception {
        public OverflowException(String msg) {
            super(msg);
        }
    }
}
