/*
 * Holds an ad error. zzp casts its argument to zzxc and reports the error's code through
 * onAdFailedToLoad; any other argument type throws ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzvh;
import com.google.android.gms.internal.ads.zzxc;

public final class FailedAdCallback implements zzdma {
    public final zzvh adError;

    public FailedAdCallback(zzvh adError) {
        this.adError = adError;
    }

    @Override
    public final void zzp(Object obj) throws RemoteException {
        ((zzxc) obj).onAdFailedToLoad(this.adError.errorCode);
    }
}
