/*
 * Fixed-size ring of floats whose capacity must be a power of two, so indexes wrap with a bit
 * mask. start marks the oldest value and count the number stored. Writes overwrite the oldest
 * values when full. Reads copy the newest values without removing them.
 */
package unnamed;

public final class FloatRingBuffer {

  public final float[] data;
  public final int capacity;
  public final int mask;

  public int start;
  public int count;

  public FloatRingBuffer(int capacity) {
    if (capacity < 0) {
      throw new IllegalArgumentException("capacity < 0");
    }
    if ((capacity & (capacity - 1)) != 0) {
      throw new IllegalArgumentException("capacity must be a power of two.");
    }

    data = new float[capacity];
    this.capacity = capacity;
    mask = capacity - 1;
  }

  public int read(float[] buffer, int offset, int length) {
    if (length <= 0) {
      return 0;
    }

    if (count < length) {
      length = count;
    }

    // Copies the newest length values, ending at endIndex. With capacity 8, start 6 and count 4,
    // endIndex is 2. Reading 3 gives copyStart -1, so data[7] is copied first, then data[0..1].
    int copyStart = endIndex() - length;
    if (copyStart >= 0) {
      System.arraycopy(data, copyStart, buffer, offset, length);
    } else {
      copyStart += capacity;
      int firstLength = capacity - copyStart;
      System.arraycopy(data, copyStart, buffer, offset, firstLength);
      System.arraycopy(data, 0, buffer, offset + firstLength, length - firstLength);
    }
    return length;
  }

  public float last() {
    if (count == 0) {
      return Float.NaN;
    }
    int lastIndex = endIndex() - 1;
    if (lastIndex >= 0) {
      return data[lastIndex];
    } else {
      return data[lastIndex + capacity];
    }
  }

  public int write(float[] data, int offset, int length) {
    if (length <= 0) {
      return 0;
    }

    // Discard earlier values if overflow would occur.
    if (length > capacity) {
      // Only the last capacity values of the input can be kept, so the buffer is emptied and
      // offset skips the older part of the input.
      start = 0;
      count = 0;
      offset += length - capacity;
      length = capacity;
    }

    int writeStart = endIndex();
    if (writeStart + length <= capacity) {
      System.arraycopy(data, offset, this.data, writeStart, length);
    } else {
      // With capacity 8, start 0 and count 6, writing 4 fills indexes 6 and 7, then 0 and 1. count
      // becomes 10, so start moves to 2 and count drops to 8.
      int firstLength = capacity - writeStart;
      System.arraycopy(data, offset, this.data, writeStart, firstLength);
      System.arraycopy(data, offset + firstLength, this.data, 0, length - firstLength);
    }
    count += length;

    // Required if writing overflows.
    if (count > capacity) {
      start = (start + count - capacity) & mask;
      count = capacity;
    }

    return length;
  }

  public final int endIndex() {
    return (start + count) & mask;
  }
}
