/*
 * Handles ad events that come with a map of string parameters. When the event name is "_ac" and
 * the ad can still be reached, it calls onAdClicked on the object that zzccn.zzb returns for that
 * ad. The ad is held through a weak reference, so this listener does not keep it alive.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzccn;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickListener implements zzaig<Object> {
    public WeakReference<zzccn> adRef;

    public AdClickListener(zzccn ad, dw1 overlay) {
        adRef = new WeakReference<>(ad);
    }

    @Override
    public final void zza(Object obj, Map<String, String> params) {
        // Once the ad has been collected, events are dropped without any effect.
        zzccn ad = adRef.get();

        if (ad == null) {
            return;
        }

        if ("_ac".equals((String) params.get("eventName"))) {
            zzccn.zzb(ad).onAdClicked();
        }
    }
}
