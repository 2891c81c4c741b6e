/*
 * Holds a manager, a context, an ad unit id and a request, and overrides the three creation
 * methods of NativeAdTask. createRemote passes them to the given zzxz client, with the context
 * wrapped by ObjectWrapper. createLocal gets a creator from the manager through zzwd.zzb.
 * createFallback calls zzwd.zzb with the context and the "native_ad" label, then returns a new
 * zzaad without using the stored request.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaad;
import com.google.android.gms.internal.ads.zzann;
import com.google.android.gms.internal.ads.zzwd;
import com.google.android.gms.internal.ads.zzxz;

public final class NativeAdLoader extends NativeAdTask {
    public final zzwd adManager;
    public final Context context;
    public final String adUnitId;
    public final zzann adRequest;

    public NativeAdLoader(zzwd adManager, Context context, String adUnitId, zzann adRequest) {
        this.adManager = adManager;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public final Object createRemote(zzxz client) throws RemoteException {
        return client.zza(ObjectWrapper.wrap(this.context), this.adUnitId, this.adRequest, 204890000);
    }

    @Override
    public final Object createFallback() {
        zzwd.zzb(this.context, "native_ad");
        return new zzaad();
    }

    @Override
    public final Object createLocal() {
        return zzwd.zzb(this.adManager).zza(this.context, this.adUnitId, this.adRequest);
    }
}
