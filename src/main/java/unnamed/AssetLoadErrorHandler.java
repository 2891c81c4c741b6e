/*
 * Logs an asset-loading failure and returns zzebh.zzag(null) in place of the error; the incoming
 * object is cast to Exception, so any other type throws.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzebt;

public final class AssetLoadErrorHandler implements zzear {
    @Override
    public final zzebt zzf(Object obj) {
        zzd.zza("Error during loading assets.", (Exception) obj);
        return zzebh.zzag(null);
    }
}
