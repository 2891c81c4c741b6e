// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: AppComponent, with the members they call. No ad
// ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzdlr;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqo;

public class AppComponent {
    public AppComponent(zzbie appContext, zzbqi zzbqi, zzdqk zzdqk, zzbrt zzbrt, zzcmo zzcmo,
            zzbxr configuration, zzbsj dependencies, zzdqo zzdqo, zzdpi contextModule,
            zzdmp dataSource, zzdlr clientConfig, Object object) {
    }
}
