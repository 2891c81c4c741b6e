/*
 * Handler that casts its object to zzbfi, takes the signals JSON from the zzaeg that zzaeq
 * returns, and sends it under the event name nativeAdViewSignalsReady; the map is not read.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbfi;

import java.util.Map;

import org.json.JSONObject;

public final class NativeAdSignalsListener implements zzaig {
    @Override
    public final void zza(Object object, Map map) {
        zzbfi adWebView = (zzbfi) object;
        zzaeg nativeAdView = adWebView.zzaeq();
        if (nativeAdView != null) {
            JSONObject signals = nativeAdView.zztq();
            if (signals != null) {
                adWebView.zza("nativeAdViewSignalsReady", signals);
                return;
            }
        }
        // With no view or no signals an empty JSON object is sent, so the event goes out on every
        // call.
        adWebView.zza("nativeAdViewSignalsReady", new JSONObject());
    }
}
