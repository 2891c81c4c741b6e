/*
 * Adapts the mediation InitializationCompleteCallback onto a zzajo callback and forwards the
 * failure message or the success call unchanged. A RemoteException from either forward is passed
 * to zzbao.zzc with an empty message and is not rethrown, so callers of this adapter never see it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzajo;
import com.google.android.gms.internal.ads.zzbao;

public final class InitCallbackAdapter implements InitializationCompleteCallback {
    public final zzajo callback;

    public InitCallbackAdapter(zzajo callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationFailed(String str) {
        try {
            this.callback.onInitializationFailed(str);
        } catch (RemoteException e) {
            zzbao.zzc("", e);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            this.callback.onInitializationSucceeded();
        } catch (RemoteException e) {
            zzbao.zzc("", e);
        }
    }
}
