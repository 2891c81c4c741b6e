/*
 * Forwards a stored zzvv request: zzp casts its argument to zzyx and calls zza with the request,
 * so any other argument type throws ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzvv;
import com.google.android.gms.internal.ads.zzyx;

public final class RequestCallback implements zzdma {
    public final zzvv request;

    public RequestCallback(zzvv request) {
        this.request = request;
    }

    @Override
    public final void zzp(Object obj) throws RemoteException {
        ((zzyx) obj).zza(request);
    }
}
