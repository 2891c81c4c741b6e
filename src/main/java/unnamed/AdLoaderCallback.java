/*
 * Relays the outcome of an asynchronous load into a zzdak, holding the zzdak's monitor so each
 * update cannot interleave with other code synchronized on it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzdak;
import com.google.android.gms.internal.ads.zzdav;

public final class AdLoaderCallback implements zzdav {
    public final zzdak loader;

    public AdLoaderCallback(zzdak loader) {
        this.loader = loader;
    }

    public final void onSuccess(Object obj) {
        zzcaj result = (zzcaj) obj;
        synchronized (this.loader) {
            zzdak.zza(this.loader, result);
            zzdak.zza(this.loader).zzakv();
        }
    }

    public final void zzatg() {
        synchronized (this.loader) {
            // This path passes null to the same zza call and skips the zzakv follow-up.
            zzdak.zza(this.loader, null);
        }
    }
}
