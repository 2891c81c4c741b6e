/*
 * Implements MapFieldAccessor for maps of type zzeoh, which act directly as their own map view and
 * immutable map without copying. Mutability is checked through isMutable and ended in place
 * through zzbhe.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeof;
import com.google.android.gms.internal.ads.zzeoh;

import java.util.Iterator;
import java.util.Map;

public final class LiteMapFieldAccessor implements MapFieldAccessor {
    @Override
    public final MapEntryDescriptor<?, ?> forMapMetadata(final Object o) {
        final zzeof metadata = (zzeof)o;
        throw new NoSuchMethodError();
    }

    @Override
    public final Object mergeMaps(final Object o, final Object o2) {
        zzeoh zzeoh = (zzeoh)o;
        final zzeoh zzeoh2 = (zzeoh)o2;
        // An empty source leaves the target untouched. Otherwise an immutable target is first
        // replaced through zzbks, so callers must keep the returned object rather than the one
        // they passed in.
        if (!zzeoh2.isEmpty()) {
            if (!zzeoh.isMutable()) {
                zzeoh = zzeoh.zzbks();
            }
            zzeoh.zza(zzeoh2);
        }
        return zzeoh;
    }

    @Override
    public final Object newMapField(final Object o) {
        // Ignores its argument and builds the new field through the same zzbks call that mergeMaps
        // uses.
        return zzeoh.zzbkr().zzbks();
    }

    @Override
    public final int getSerializedSize(final int n, final Object o, final Object o2) {
        final zzeoh map = (zzeoh)o;
        final zzeof metadata = (zzeof)o2;
        // An empty map contributes zero bytes.
        if (map.isEmpty()) {
            return 0;
        }
        final Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final Map<?, ?> toImmutableMap(final Object o) {
        return (zzeoh)o;
    }

    @Override
    public final boolean isImmutable(final Object o) {
        // Reports the opposite of isMutable, so a map frozen by makeImmutable reads as immutable
        // here.
        return !((zzeoh)o).isMutable();
    }

    @Override
    public final Map<?, ?> asMapView(final Object o) {
        return (zzeoh)o;
    }

    @Override
    public final Object makeImmutable(final Object o) {
        ((zzeoh)o).zzbhe();
        return o;
    }
}
