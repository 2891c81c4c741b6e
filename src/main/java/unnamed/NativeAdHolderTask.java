/*
 * A ClientApiTask with three ways to obtain its result for one view and two maps. executeWith
 * passes the view and both maps, each wrapped by ObjectWrapper, to a zzxz. createDelegate calls
 * zzb on zzwd.zze(adDelegate) with the unwrapped values. createHolder passes the view's context
 * and a fixed tag to zzwd.zzb before returning a new zzaak.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaak;
import com.google.android.gms.internal.ads.zzwd;
import com.google.android.gms.internal.ads.zzxz;

import java.util.HashMap;

public final class NativeAdHolderTask extends ClientApiTask {
    public final zzwd adDelegate;
    public final View view;
    public final HashMap assets;
    public final HashMap impressionAssets;

    public NativeAdHolderTask(zzwd delegate, View view, HashMap assets, HashMap impressionAssets) {
        super();
        this.adDelegate = delegate;
        this.view = view;
        this.assets = assets;
        this.impressionAssets = impressionAssets;
    }

    @Override
    public final Object executeWith(zzxz delegate) throws RemoteException {
        return delegate.zza(ObjectWrapper.wrap(view), ObjectWrapper.wrap(assets),
                ObjectWrapper.wrap(impressionAssets));
    }

    @Override
    public final Object createHolder() {
        zzwd.zzb(view.getContext(), "native_ad_view_holder_delegate");
        return new zzaak();
    }

    @Override
    public final Object createDelegate() {
        return zzwd.zze(adDelegate).zzb(view, assets, impressionAssets);
    }
}
