/*
 * Holds a Context and three ad objects and acts on them when the load callback fires. At that
 * point it passes the context, adInfo's zzbrz, adConfig's zzhmm as a string and adMetadata's zzhny
 * to zzr.zzlf().zzb. Nothing is done until onAdLoaded is called.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbuj;
import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzdpm;

public final class AdLoadedReporter implements zzbuj {
    public final Context context;
    public final zzbar adInfo;
    public final zzdot adConfig;
    public final zzdpm adMetadata;

    public AdLoadedReporter(Context context, zzbar adInfo, zzdot adConfig, zzdpm adMetadata) {
        this.context = context;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.adMetadata = adMetadata;
    }

    @Override
    public final void onAdLoaded() {
        Context context = this.context;
        zzbar adInfo = this.adInfo;
        zzdot adConfig = this.adConfig;
        zzdpm adMetadata = this.adMetadata;

        // toString is called directly on zzhmm, so a null value there throws a
        // NullPointerException at this point.
        zzr.zzlf().zzb(context, adInfo.zzbrz, adConfig.zzhmm.toString(), adMetadata.zzhny);
    }
}
