// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ComponentImpl, with the members they call. No ad
// ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.ads.zzccb;
import com.google.android.gms.internal.ads.zzccf;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcyo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;

public class ComponentImpl implements zzccf, zzcbj {
    public ComponentImpl(zzbie parent, zzbqi zzbqi, zzdqk zzdqk, zzbrt zzbrt, zzcmo zzcmo,
            zzbxr appModule, zzbsj activityModule, zzdqo zzdqo, zzcyo viewModule, zzdpi keyModule,
            zzdmp networkModule, zzdlr sessionModule, Object object) {
    }

    public ComponentImpl(zzbie contextHolder, zzbnd networkModule, zzccb contextModule, zzbqi zzbqi,
            zzdqk zzdqk, zzbrt zzbrt, zzcmo zzcmo, zzbxr engineModule, zzbsj appModule, zzdqo zzdqo,
            zzdpi storageModule, zzdmp cacheModule, zzdlr dataModule, Object object) {
    }
}
