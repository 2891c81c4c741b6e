/*
 * Receives success or failure from a zzebi callback and, under this callback's lock, records the
 * outcome on the shared zzcna object for com.google.android.gms.ads.MobileAds. Success hands the
 * String result to a MobileAdsInitTask through zzb's execute; failure sets a fresh Exception
 * through zzc, not the received Throwable.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzebi;

public final class MobileAdsInitCallback implements zzebi {
    public final zzcna adsInitializer;

    public MobileAdsInitCallback(zzcna adsInitializer) {
        this.adsInitializer = adsInitializer;
    }

    @Override // com.google.android.gms.internal.ads.zzebi
    public final void zzb(Throwable THROWABLE) {
        synchronized (this) {
            zzcna.zza(this.adsInitializer, true);
            // Elapsed time is elapsedRealtime minus the value zzcna.zza returns, cast to int; 5300
            // minus 5000 records 300.
            zzcna.zza(this.adsInitializer, "com.google.android.gms.ads.MobileAds", false, "Internal Error.", (int) (zzr.zzlc().elapsedRealtime() - zzcna.zza(this.adsInitializer)));
            zzcna.zzc(this.adsInitializer).setException(new Exception());
        }
    }

    @Override // com.google.android.gms.internal.ads.zzebi
    public final void onSuccess(Object obj) {
        // A non-String result fails here with ClassCastException before the lock is taken.
        String result = (String) obj;
        synchronized (this) {
            zzcna.zza(this.adsInitializer, true);
            zzcna.zza(this.adsInitializer, "com.google.android.gms.ads.MobileAds", true, "", (int) (zzr.zzlc().elapsedRealtime() - zzcna.zza(this.adsInitializer)));
            zzcna.zzb(this.adsInitializer).execute(new MobileAdsInitTask(this, result));
        }
    }
}
