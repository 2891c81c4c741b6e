/*
 * Reacts to ad lifecycle callbacks from zzbtp and zzbuj using the context, ad response and config
 * fixed at construction. A zzcg call detaches the config, onAdLoaded hands the config a list of at
 * most one string when the response's zzhmv allows it, and zzce and zzcf do nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzasm;
import com.google.android.gms.internal.ads.zzaso;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbuj;
import com.google.android.gms.internal.ads.zzdot;

import java.util.ArrayList;

public final class AdEventHandler implements zzbtp, zzbuj {
    public final Context context;
    public final zzdot adResponse;
    public final zzaso adConfig;

    public AdEventHandler(Context context, zzdot adResponse, zzaso adConfig) {
        this.context = context;
        this.adResponse = adResponse;
        this.adConfig = adConfig;
    }

    @Override
    public final void zzce(Context viewContext) {
    }

    @Override
    public final void zzcf(Context viewContext) {
    }

    @Override
    public final void zzcg(Context viewContext) {
        this.adConfig.detach();
    }

    @Override
    public final void onAdLoaded() {
        zzasm adInfo = this.adResponse.zzhmv;
        if (adInfo != null && adInfo.zzduu) {
            ArrayList<String> list = new ArrayList<>();
            // An empty zzduv still leads to the zza call, just with an empty list.
            if (!this.adResponse.zzhmv.zzduv.isEmpty()) {
                list.add(this.adResponse.zzhmv.zzduv);
            }
            this.adConfig.zza(this.context, list);
        }
    }
}
