/*
 * Casts the given object to zzyx and calls its zza with the stored zzvv listener; a
 * RemoteException thrown there propagates.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzvv;
import com.google.android.gms.internal.ads.zzyx;

public final class RemoteConsumer implements zzdma {
    public final zzvv listener;

    public RemoteConsumer(zzvv listener) {
        this.listener = listener;
    }

    @Override
    public final void zzp(Object baseGmsClient) throws RemoteException {
        ((zzyx) baseGmsClient).zza(listener);
    }
}
