/*
 * Read-only key view that splits its work between two sources: iteration, array copying and the
 * list view come from keyList, while membership and size come from map. keyList and map must hold
 * the same keys, or size and contains will disagree with iteration.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.internal.measurement.zzfc;
import com.google.android.gms.internal.measurement.zzfg;
import com.google.android.gms.internal.measurement.zzfx;

import java.util.Iterator;

public final class ImmutableKeySet<K> extends zzfg<K> {
    public final transient zzfb<K> keyList;
    public final transient zzfc<K, ?> map;

    public ImmutableKeySet(zzfc<K, ?> map, zzfb<K> keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final zzfx<K> zza() {
        return (zzfx) this.keyList.iterator();
    }

    @Override
    public final Iterator iterator() {
        return zza();
    }

    @Override
    public final boolean contains(Object obj) {
        // Tests map.get against null, so a key whose value reads back as null counts as absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final int zza(Object[] objArr, int i) {
        return this.keyList.zza(objArr, i);
    }

    @Override
    public final zzfb<K> zze() {
        return this.keyList;
    }

    @Override
    public final boolean zzf() {
        return true;
    }
}
