/*
 * Holds an error code. When zzp is invoked, it casts its argument to zzavn and reports the code
 * through onRewardedVideoAdFailedToLoad, and an argument of any other type raises
 * ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavn;
import com.google.android.gms.internal.ads.zzdma;

public final class RewardedFailureNotifier implements zzdma {
    public final int errorCode;

    @Override
    public final void zzp(Object t) throws RemoteException {
        int l = errorCode;
        ((zzavn) t).onRewardedVideoAdFailedToLoad(l);
    }

    public RewardedFailureNotifier(int i) {
        this.errorCode = i;
    }
}
