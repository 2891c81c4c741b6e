/*
 * A fixed-size zzdza list over an array stored by reference rather than copied. size returns the
 * stored length. get checks i against length with zzdyi.zzv, then maps it to array slot 2i +
 * offset.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyi;
import com.google.android.gms.internal.ads.zzdza;

// Read-only view of every second element of an array, starting at an offset
public final class OffsetImmutableList extends zzdza<Object> {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public OffsetImmutableList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        zzdyi.zzv(i, this.length);
        // For example, with offset 1, indexes 0, 1 and 2 read slots 1, 3 and 5, so the array needs
        // at least 2·length − 1 + offset entries.
        return this.elements[(i * 2) + this.offset];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final boolean zzbak() {
        return true;
    }
}
