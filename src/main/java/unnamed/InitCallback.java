/*
 * Callback that, once given a zzbha service, calls its zzb with the stored context wrapped by
 * ObjectWrapper, the stored ad unit id and the context's package name.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzayd;
import com.google.android.gms.internal.ads.zzbha;

public final class InitCallback implements zzayd.a {
    public final Context context;
    public final String adUnitId;
    public InitCallback(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
    public final void a(zzbha service) {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        service.zzb(ObjectWrapper.wrap(context), adUnitId, this.context.getPackageName());
    }
}
