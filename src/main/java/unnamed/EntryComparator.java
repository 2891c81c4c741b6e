/*
 * Orders zzse entries by ascending zzbuo and, when those tie, by the difference of their value
 * fields cast to int.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzse;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        zzse first = (zzse) left;
        zzse second = (zzse) right;
        int i = first.zzbuo - second.zzbuo;
        return i != 0 ? i : (int) (first.value - second.value);
    }
}
