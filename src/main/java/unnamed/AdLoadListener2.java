/*
 * Listens for ad load outcomes for a zzzn loader. Each callback, whether success or either form of
 * failure, first passes the loader's zzdz() result to the object that zzzn.zza returns for that
 * loader. It then lets the zzwv superclass handle the event.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzwv;
import com.google.android.gms.internal.ads.zzzn;

public final class AdLoadListener2 extends zzwv {
    public final zzzn loader;

    public AdLoadListener2(zzzn loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        zzzn.zza(this.loader).zza(this.loader.zzdz());
        super.onAdFailedToLoad(i);
    }

    @Override
    public final void onAdLoaded() {
        zzzn.zza(this.loader).zza(this.loader.zzdz());
        super.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        zzzn.zza(this.loader).zza(this.loader.zzdz());
        super.onAdFailedToLoad(loadAdError);
    }
}
