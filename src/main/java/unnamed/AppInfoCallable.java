/*
 * Callable that runs zzr() on the object from zzfz.zza. It then returns what B yields for the zza
 * field of the held zzn, the stored package name and the app id, queried through that object's
 * zze().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfz;
import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.Callable;

public final class AppInfoCallable implements Callable {
    public final zzfz service;
    public final zzn appInfo;
    public final String packageName;
    public final String appId;

    public AppInfoCallable(zzfz service, zzn infoRef, String packageNameRef, String appIdRef) {
        this.service = service;
        this.appInfo = infoRef;
        this.packageName = packageNameRef;
        this.appId = appIdRef;
    }

    @Override
    public final Object call() {
        // zzr() runs on the same object before the lookup, so whatever it does precedes the query.
        zzfz.zza(this.service).zzr();
        return zzfz.zza(this.service).zze().B(this.appInfo.zza, this.packageName, this.appId);
    }
}
