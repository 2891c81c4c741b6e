// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: AdComponentImpl, with the members they call. No ad
// ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzboa;
import com.google.android.gms.internal.ads.zzboz;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcyo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;

public class AdComponentImpl extends zzboa {
    public AdComponentImpl(zzbie contextHolder, zzbnd clockModule, zzccb loaderModule, zzbqi zzbqi,
            zzdqk zzdqk, zzbrt zzbrt, zzcmo zzcmo, zzbxr configModule, zzbsj networkModule,
            zzdqo zzdqo, zzcyo storageModule, zzboz requestModule, zzdpi viewModule,
            zzdmp scopeModule, zzdlr hostModule, Object object) {
    }
}
