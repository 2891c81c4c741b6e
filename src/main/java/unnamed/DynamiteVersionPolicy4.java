/*
 * Chooses a DynamiteModule version by asking the supplied lookup for two version numbers for the
 * named module, the second with the extra true flag. It then sets a selection code: 0 when both
 * are zero, 1 when the second is at least the first, and -1 otherwise.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy4 implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zza zza(Context context, String str, DynamiteModule.VersionPolicy.zzb versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zza selection = new DynamiteModule.VersionPolicy.zza();
        selection.zza = versions.zza(context, str);
        selection.zzb = versions.zza(context, str, true);
        if (selection.zza == 0 && selection.zzb == 0) {
            selection.zzc = 0;
        } else if (selection.zzb >= selection.zza) {
            selection.zzc = 1;
        } else {
            selection.zzc = -1;
        }
        return selection;
    }
}
