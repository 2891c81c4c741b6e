// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ModuleComponent, with the members they call. No ad
// ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdqo;

public class ModuleComponent extends zzdbd {
    public ModuleComponent(zzbie context, zzdbs options, zzbqi zzbqi, zzcmo zzcmo, zzbsj settings,
            zzdqo zzdqo) {
    }
}
