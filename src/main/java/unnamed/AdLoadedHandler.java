/*
 * Implements zzbuj by keeping a context and three ad objects from construction, then on each
 * onAdLoaded callback handing their selected fields to zzr.zzlf().zzb.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbuj;
import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzdpm;

public final class AdLoadedHandler implements zzbuj {
   public final zzdpm params;
   public final zzdot trackingInfo;
   public final Context context;
   public final zzbar adInfo;

   public AdLoadedHandler(Context context, zzbar adInfo, zzdot trackingInfo, zzdpm params) {
      this.context = context;
      this.adInfo = adInfo;
      this.trackingInfo = trackingInfo;
      this.params = params;
   }

   @Override
   public final void onAdLoaded() {
      // zzhmm is converted with toString(), so a null zzhmm throws NullPointerException here.
      zzr.zzlf().zzb(this.context, this.adInfo.zzbrz, this.trackingInfo.zzhmm.toString(), this.params.zzhny);
   }
}
