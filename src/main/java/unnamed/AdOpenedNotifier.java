/*
 * Runnable that, when run, calls onAdOpened on the listener returned by zzapb.zza for the held
 * reference. A RemoteException from that remote call is logged with zzbao.zze and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzapb;
import com.google.android.gms.internal.ads.zzbao;

public final class AdOpenedNotifier implements Runnable {
    public final zzapb adRef;

    public AdOpenedNotifier(zzapb ref) {
        this.adRef = ref;
    }

    @Override
    public final void run() {
        try {
            zzapb.zza(this.adRef).onAdOpened();
        } catch (RemoteException e) {
            zzbao.zze("#007 Could not call remote method.", e);
        }

    }
}
