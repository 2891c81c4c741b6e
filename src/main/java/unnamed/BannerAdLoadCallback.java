/*
 * Relays a mediation adapter's banner load result to a zzapo callback. Both failure overloads end
 * in zzapo.zzg. A null ad is reported through zzdm instead. A real ad has its view wrapped with
 * ObjectWrapper and sent to zzy, and a BannerAdWrapper built from the zzant listener is returned.
 * A RemoteException from any zzapo call is logged and swallowed, so no callback method throws it
 * to the adapter.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzant;
import com.google.android.gms.internal.ads.zzapo;
import com.google.android.gms.internal.ads.zzbao;

public final class BannerAdLoadCallback implements MediationAdLoadCallback {
    public final zzant bannerListener;
    public final zzapo adCallback;

    public BannerAdLoadCallback(zzapo adCallback, zzant bannerListener) {
        this.adCallback = adCallback;
        this.bannerListener = bannerListener;
    }

    @Override
    public final void onFailure(String message) {
        // A bare message becomes an AdError with code 0 and domain "undefined", so both failure
        // paths report through the same zzg call.
        onFailure(new AdError(0, message, "undefined"));
    }

    @Override
    public final Object onSuccess(Object ad) {
        MediationBannerAd mediationBannerAd = (MediationBannerAd) ad;

        // A null success is treated as an adapter fault: it is logged, reported via zzdm, and null
        // is returned instead of a wrapper.
        if (mediationBannerAd == null) {
            zzbao.zzez("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.adCallback.zzdm("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                zzbao.zzc("", e);
                return null;
            }
        } else {
            try {
                this.adCallback.zzy(ObjectWrapper.wrap(mediationBannerAd.getView()));
            } catch (RemoteException e2) {
                zzbao.zzc("", e2);
            }
            // The wrapper is returned even when zzy threw, because that exception is only logged.
            return new BannerAdWrapper(this.bannerListener);
        }
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            this.adCallback.zzg(adError.zzdr());
        } catch (RemoteException e) {
            zzbao.zzc("", e);
        }
    }
}
