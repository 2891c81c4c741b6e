/*
 * Applies one stored callback to each object it is given, treating that object as a zzbxn and
 * passing the callback to its zzd.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzuh;

public final class ListenerCallback implements zzbxs {

    public final zzuh.zzb callback;

    public ListenerCallback(zzuh.zzb callback) {
        this.callback = callback;
    }

    @Override
    public final void zzo(Object obj) {
        ((zzbxn) obj).zzd(this.callback);
    }
}
