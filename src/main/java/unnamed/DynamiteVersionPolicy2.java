/*
 * Builds the result from up to two lookups through zzb: the first passes the flag true and stores
 * its answer in zzb, and the second runs only when that answer is 0.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy2 implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zza zza(Context context, String str, DynamiteModule.VersionPolicy.zzb zzb) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zza zza = new DynamiteModule.VersionPolicy.zza();
        zza.zzb = zzb.zza(context, str, true);
        int i = zza.zzb;
        // Example: if the first lookup returns 0 and the second returns 4, zzc becomes -1; if the
        // first returns 2, zzc is 1 and the second lookup is skipped. If both return 0, zzc keeps
        // its initial value.
        if (i != 0) {
            zza.zzc = 1;
        } else {
            zza.zza = zzb.zza(context, str);
            if (zza.zza != 0) {
                zza.zzc = -1;
            }
        }
        return zza;
    }
}
