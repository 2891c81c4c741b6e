/*
 * Handles an asynchronous result for a zzbqd owner. On success the value is cast to zzauj and true
 * goes to zzbj on zzbqd.zza(owner). On failure false goes there.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzauj;
import com.google.android.gms.internal.ads.zzbqd;
import com.google.android.gms.internal.ads.zzebi;

public final class ProStatusCallback implements zzebi {
    public final zzbqd owner;

    public ProStatusCallback(zzbqd owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        zzauj result = (zzauj) obj;
        zzbqd.zza(owner).zzbj(true);
    }

    @Override
    public final void zzb(Throwable throwable) {
        zzbqd.zza(owner).zzbj(false);
    }
}
