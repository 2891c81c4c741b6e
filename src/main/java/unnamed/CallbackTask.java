/*
 * Runnable that, when run, passes its stored string together with the owner's adsInitializer to
 * zzcna.zza and keeps no other state.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcna;

public final class CallbackTask implements Runnable {
    public final MobileAdsInitCallback owner;
    public final String value;

    public CallbackTask(MobileAdsInitCallback mobileAdsInitCallback, String str) {
        this.owner = mobileAdsInitCallback;
        this.value = str;
    }

    @Override
    public final void run() {
        MobileAdsInitCallback mobileAdsInitCallback = this.owner;
        String str = this.value;
        zzcna.zza(mobileAdsInitCallback.adsInitializer, str);
    }
}
