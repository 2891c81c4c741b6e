/*
 * Relays ad-load callbacks from the zzapr base type. When an ad object arrives through zza, or a
 * wrapped View arrives through zzy, it is first passed to the static zzcue.zza along with the
 * stored loader, and only then is callback.zzgvk.onAdLoaded() called. zzdm and zzg report failures
 * to callback.zzgvk.zzc, either as a message string or as a zzvh value.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzanu;
import com.google.android.gms.internal.ads.zzapr;
import com.google.android.gms.internal.ads.zzaqa;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzvh;

public final class AdLoaderListenerStub extends zzapr {
    public final zzcue loader;
    public zzctb<zzaqa, zzcuv> callback;

    public AdLoaderListenerStub(zzcue loadHelper, zzctb adLoadHasHelper, AdLoadHelper helper) {
        super();
        this.loader = loadHelper;
        this.callback = adLoadHasHelper;
    }

    @Override
    public final void zza(zzanu appInstallAd) throws RemoteException {
        // The loader must receive the ad before the listener hears that loading finished, so these
        // two calls keep this order.
        zzcue.zza(this.loader, appInstallAd);
        this.callback.zzgvk.onAdLoaded();
    }

    @Override
    public final void zzdm(String str) throws RemoteException {
        // A failure that carries only a string is reported with a fixed code of 0 paired with the
        // message.
        this.callback.zzgvk.zzc(0, str);
    }

    @Override
    public final void zzg(zzvh zzvh) throws RemoteException {
        this.callback.zzgvk.zzc(zzvh);
    }

    @Override
    public final void zzy(IObjectWrapper iObjectWrapper) throws RemoteException {
        // The unwrapped object is cast to View, so a wrapper holding any other type throws
        // ClassCastException here, before onAdLoaded is reached.
        zzcue.zza(this.loader, (View)ObjectWrapper.unwrap(iObjectWrapper));
        this.callback.zzgvk.onAdLoaded();
    }
}
