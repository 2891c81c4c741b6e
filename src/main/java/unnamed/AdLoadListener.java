/*
 * Relays ad-load outcomes from the ads service to the listener held in adapterWrapper.zzgvk. A
 * loaded zzaoh is first handed to the owner through zzcvw.zza and then reported as onAdLoaded. A
 * string failure is forwarded with code 0, and a zzvh failure is forwarded unchanged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaoh;
import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzaqa;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzvh;

public final class AdLoadListener extends zzapx {
    public final zzcvw owner;
    public zzctb<zzaqa, zzcuv> adapterWrapper;

    /**
     * The marker argument is not kept; only the owner and adapterWrapper are stored.
     */
    public AdLoadListener(zzcvw owner, zzctb adapterWrapper, AdLoadListenerMarker marker) {
        this.owner = owner;
        this.adapterWrapper = adapterWrapper;
    }

    @Override
    public final void zza(zzaoh zzaoh) throws RemoteException {
        // The owner receives the result before the listener hears onAdLoaded.
        zzcvw.zza(owner, zzaoh);
        adapterWrapper.zzgvk.onAdLoaded();
    }

    @Override
    public final void zzdm(String str) throws RemoteException {
        // String failures always carry 0 as their code.
        adapterWrapper.zzgvk.zzc(0, str);
    }

    @Override
    public final void zzg(zzvh zzvh) throws RemoteException {
        adapterWrapper.zzgvk.zzc(zzvh);
    }
}
