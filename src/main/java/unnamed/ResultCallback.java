/*
 * Handles results for a zzdon owner. On success it stores the zzcip result, then calls zzakv on
 * what zzdon.zza returns. On zzatg it stores null. Both paths lock on the owner.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdon;

public final class ResultCallback implements zzdav {
    public final zzdon owner;

    public ResultCallback(zzdon owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.internal.ads.zzdav
    public final void onSuccess(Object obj) {
        zzcip result = (zzcip) obj;
        synchronized (this.owner) {
            zzdon.zza(this.owner, result);
            zzdon.zza(this.owner).zzakv();
        }
    }

    @Override // com.google.android.gms.internal.ads.zzdav
    public final void zzatg() {
        synchronized (this.owner) {
            zzdon.zza(this.owner, null);
        }
    }
}
