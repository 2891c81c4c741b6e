/*
 * Runnable that gives an ad-load session's pending result and its target, wrapped with
 * ObjectWrapper, to the listener its provider returns; it does nothing when there is no listener.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbao;

public final class AdLoadNotifier implements Runnable {
    public final AdLoadSession ad;

    @Override
    public final void run() {
        AdLoadSession adLoader = ad;
        // The provider is asked twice: once for the null check and once more for the call.
        if (adLoader.listenerProvider.zzapg() != null) {
            try {
                adLoader.listenerProvider.zzapg().zza(adLoader.pendingResult.get(), ObjectWrapper.wrap(adLoader.target));
            } catch (RemoteException e) {
                zzbao.zzc("RemoteException when notifyAdLoad is called", e);
            }
        }
    }

    public AdLoadNotifier(AdLoadSession adLoader) {
        ad = adLoader;
    }
}
