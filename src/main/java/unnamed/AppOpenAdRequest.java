/*
 * Provides the three creation paths that NativeAdTask declares for an app-open ad, all built from
 * the five values stored at construction: a fallback object, one built locally through the
 * manager, and one created through a remote zzxz creator.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzann;
import com.google.android.gms.internal.ads.zzvt;
import com.google.android.gms.internal.ads.zzwd;
import com.google.android.gms.internal.ads.zzxz;

public final class AppOpenAdRequest extends NativeAdTask {
        public final zzwd manager;
        public final Context context;
        public final zzvt adSize;
        public final String adUnitId;
        public final zzann adOptions;

        public AppOpenAdRequest(zzwd manager, Context context, zzvt adSize, String adUnitId, zzann adOptions) {
            this.manager = manager;
            this.context = context;
            this.adSize = adSize;
            this.adUnitId = adUnitId;
            this.adOptions = adOptions;
        }

        @Override
        public final Object createFallback() {
            zzwd.zzb(context, "app_open");
            return new zzaah();
        }

        @Override
        public final Object createLocal() {
            return zzwd.zza(manager).zza(context, adSize, adUnitId, adOptions, 4);
        }

        @Override
        public final Object invokeRemote(zzxz creator) throws RemoteException {
            // The context is wrapped with ObjectWrapper so it can be passed across the binder; a
            // RemoteException from the creator propagates to the caller.
            return creator.zzc(ObjectWrapper.wrap(context), adSize, adUnitId, adOptions, 204890000);
        }
    }
