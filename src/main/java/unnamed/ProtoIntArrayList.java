/*
 * Keeps ints unboxed in the values array, of which only the first size slots are live; the List
 * methods box and unbox at the boundary, and every structural change bumps modCount so iterators
 * inherited from AbstractList fail fast.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzig;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * A growable list of ints kept in a primitive array, as the measurement SDK's proto runtime uses for
 * repeated int fields.
 */
public final class ProtoIntArrayList extends AbstractList<Integer> implements zzig<Integer>, RandomAccess {
    public int[] values = new int[10];
    public int size;

    /** Appends value. */
    public void addInt(int value) {
        ensureCapacity(size + 1);
        values[size++] = value;
        modCount++;
    }

    public int getInt(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public Integer set(int index, Integer element) {
        // Unboxing element makes a null argument throw NullPointerException; modCount stays as it
        // is because size does not change.
        checkIndex(index);
        final int previous = values[index];
        values[index] = element;
        return previous;
    }

    @Override
    public void add(int index, Integer element) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        ensureCapacity(size + 1);
        // Shifts the tail right by one to open the slot; with index equal to size nothing moves
        // and this appends.
        System.arraycopy(values, index, values, index + 1, size - index);
        values[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Integer remove(int index) {
        checkIndex(index);
        final int previous = values[index];
        // Shifts the tail left over the removed slot; the stale copy left past the new size is
        // never read.
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        modCount++;
        return previous;
    }

    @Override
    public int size() {
        return size;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > values.length) {
            // Grows by half plus one, or straight to the needed capacity if that is more: a full
            // 10-slot array becomes 16, then 25.
            values = Arrays.copyOf(values, Math.max(capacity, values.length * 3 / 2 + 1));
        }
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }
}
