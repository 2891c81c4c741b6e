/*
 * Ties callbacks to a slot: zzb hands the result and data, plus the fixed index, to the static
 * zznf.zza, so one owner receives callbacks tagged by index.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzid;
import com.google.android.gms.internal.ads.zznd;
import com.google.android.gms.internal.ads.zznf;

/** Forwards zznd callbacks to zznf.zza together with a fixed index. */
public final class IndexedCallback implements zznd {
    public final zznf owner;
    public final int index;

    public IndexedCallback(zznf owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void zzb(zzid result, Object resultData) {
        zznf.zza(owner, index, result, resultData);
    }
}
