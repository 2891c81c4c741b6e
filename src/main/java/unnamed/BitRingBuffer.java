/*
 * A fixed-size ring of boolean slots whose capacity must be a power of two, so that mask (capacity
 * - 1) can wrap an index with a bitwise AND. head and tail start at 0.
 */
package unnamed;

public final class BitRingBuffer {
    public int head;
    public int tail;

    public final boolean[] slots;
    public final int capacity;
    public final int mask;

    public BitRingBuffer(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity < 0");
        } else if (((capacity - 1) & capacity) != 0) {
            throw new IllegalArgumentException("capacity must be a power of two.");
        }

        slots = new boolean[capacity];

        this.capacity = capacity;
        this.mask = capacity - 1;
    }
}
