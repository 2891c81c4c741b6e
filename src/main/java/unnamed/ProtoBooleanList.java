/*
 * Growable list of primitive booleans backed by a boolean array, where only the first size slots
 * hold elements and the rest is spare capacity. The List methods box and unbox Boolean at the
 * edges, while addBoolean appends without boxing. Every mutating method calls zzc() before
 * touching the array. addAll and equals take a fast path when the other side is also a
 * ProtoBooleanList and otherwise defer to the superclass. zza returns a copy with a larger
 * capacity.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzia;
import com.google.android.gms.internal.measurement.zzig;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class ProtoBooleanList extends AbstractProtoList implements zzig, PrimitiveList, RandomAccess {
    /**
     * Capacity is values.length; equals, hashCode and indexOf ignore slots at and past size.
     */
    public boolean[] values;
    public int size;

    public ProtoBooleanList() {
        this(new boolean[10], 0);
    }

    public ProtoBooleanList(boolean[] values, int size) {
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean add(Object obj) {
        addBoolean(((Boolean) obj).booleanValue());
        return true;
    }

    public final void addBoolean(boolean value) {
        zzc();
        int i = this.size;
        boolean[] zArr = this.values;
        // When the array is full it grows to the capacity StringHelper.scaleAndOffsetInt derives
        // from the current size, and only the live slots are copied.
        if (i == zArr.length) {
            boolean[] zArr2 = new boolean[StringHelper.scaleAndOffsetInt(i, 3, 2, 1)];
            System.arraycopy(zArr, 0, zArr2, 0, i);
            this.values = zArr2;
        }
        boolean[] zArr3 = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        zArr3[i2] = value;
    }

    @Override
    public final void add(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        zzc();
        // An index equal to size is allowed and appends.
        if (i >= 0 && i <= this.size) {
            int i2 = this.size;
            if (i2 < this.values.length) {
                System.arraycopy(this.values, i, this.values, i + 1, i2 - i);
            } else {
                // With no room, the head and tail are copied into a larger array with a gap at i.
                // Example: [T,F] full at length 2, add(1,T) gives [T,_,F], then [T,T,F].
                boolean[] zArr = new boolean[StringHelper.scaleAndOffsetInt(i2, 3, 2, 1)];
                System.arraycopy(this.values, 0, zArr, 0, i);
                System.arraycopy(this.values, i, zArr, i + 1, this.size - i);
                this.values = zArr;
            }
            this.values[i] = booleanValue;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean addAll(Collection collection) {
        zzc();
        zzia.zza(collection);
        if (!(collection instanceof ProtoBooleanList)) {
            return super.addAll(collection);
        }
        ProtoBooleanList booleanList = (ProtoBooleanList) collection;
        int i = booleanList.size;
        // An empty source changes nothing and reports false, as the Collection contract requires.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // The check is written as a subtraction so it cannot overflow itself; a combined size past
        // Integer.MAX_VALUE ends in OutOfMemoryError.
        if (Integer.MAX_VALUE - i2 >= i) {
            int i3 = i2 + i;
            boolean[] zArr = this.values;
            if (i3 > zArr.length) {
                // Grows to exactly the needed length, not by the scaleAndOffsetInt step that
                // single adds use.
                this.values = Arrays.copyOf(zArr, i3);
            }
            System.arraycopy(booleanList.values, 0, this.values, this.size, booleanList.size);
            this.size = i3;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final zzig zza(int i) {
        // Returns an independent copy with capacity i, which must be at least size so no element
        // is lost; a smaller i is rejected.
        if (i >= this.size) {
            return new ProtoBooleanList(Arrays.copyOf(this.values, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Other List types are left to super.equals.
        if (!(obj instanceof ProtoBooleanList)) {
            return super.equals(obj);
        }
        ProtoBooleanList booleanList = (ProtoBooleanList) obj;
        if (this.size != booleanList.size) {
            return false;
        }
        boolean[] zArr = booleanList.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != zArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Boolean.valueOf(this.values[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + zzia.zza(this.values[i2]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Anything that is not a Boolean, null included, is never found.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.values[i2] == booleanValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        zzc();
        checkIndex(i);
        boolean[] zArr = this.values;
        boolean z = zArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; size shrinks and the stale slot is ignored.
        if (i < i2 - 1) {
            System.arraycopy(zArr, i + 1, zArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    @Override
    public final void removeRange(int i, int i2) {
        zzc();
        // Example: with size 5, removeRange(1,3) copies slots 3 and 4 down to 1 and 2, leaving
        // size 3.
        if (i2 >= i) {
            boolean[] zArr = this.values;
            System.arraycopy(zArr, i2, zArr, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        zzc();
        checkIndex(i);
        boolean[] zArr = this.values;
        boolean z = zArr[i];
        zArr[i] = booleanValue;
        // Returns the previous value; the size does not change, so modCount is left as it is.
        return Boolean.valueOf(z);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Bounds are checked against size, not the array length, so spare capacity can never be read.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return StringHelper.concatMixedFive(35, "Index:", i, ", Size:", this.size);
    }

    static {
        new ProtoBooleanList(new boolean[0], 0).makeImmutable();
    }
}
