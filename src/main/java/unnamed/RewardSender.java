/*
 * For each zzawg, copies the held reward's type and amount into a new zzaxb and passes it to zza;
 * a RemoteException propagates.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavd;
import com.google.android.gms.internal.ads.zzawg;
import com.google.android.gms.internal.ads.zzaxb;
import com.google.android.gms.internal.ads.zzdma;

public final class RewardSender implements zzdma {
    public final zzavd reward;

    public RewardSender(zzavd reward) {
        this.reward = reward;
    }

    @Override // com.google.android.gms.internal.ads.zzdma
    public final void zzp(Object obj) throws RemoteException {
        zzavd reward = this.reward;
        ((zzawg) obj).zza(new zzaxb(reward.getType(), reward.getAmount()));
    }
}
