/*
 * Holds a zzvh error. As a zzdma callback, it casts its argument to zzawg and reports the error's
 * errorCode through onRewardedAdFailedToShow, which may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzawg;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzvh;

public final class RewardedAdFailedCallback implements zzdma {
    public final zzvh error;

    public RewardedAdFailedCallback(zzvh error) {
        this.error = error;
    }

    @Override // com.google.android.gms.internal.ads.zzdma
    public final void zzp(Object obj) throws RemoteException {
        ((zzawg) obj).onRewardedAdFailedToShow(this.error.errorCode);
    }
}
