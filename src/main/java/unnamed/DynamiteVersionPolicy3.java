/*
 * Chooses a Dynamite module version. It asks the supplied version source for the version of the
 * named module (with false as the flag), stores that number in the result, and sets the result's
 * choice flag to 1 if the version is nonzero and 0 otherwise.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy3 implements DynamiteModule.VersionPolicy {
    public DynamiteVersionPolicy3() {
    }

    @Override
    public final DynamiteModule.VersionPolicy.zza zza(Context context, String str, DynamiteModule.VersionPolicy.zzb versions) throws DynamiteModule.LoadingException {
        int preferred;
        DynamiteModule.VersionPolicy.zza selection = new DynamiteModule.VersionPolicy.zza();
        selection.zzb = versions.zza(context, str, false);
        // A zero version means nothing was found, so the choice stays 0. Any other value, for
        // example 3, gives 1.
        if (selection.zzb == 0) {
            preferred = 0;
        } else {
            preferred = 1;
        }
        selection.zzc = preferred;
        return selection;
    }
}
