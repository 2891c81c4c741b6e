/*
 * Task bound to a zzag service that asks the interface returned by zzag.zzc for a package's user
 * properties matching name, optionally including internal ones, and hands the result to callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class GetUserPropertiesCall extends zzag.b {
    public final zzag service;
    public final String packageName;
    public final String name;
    public final boolean includeInternal;
    public final zzt callback;

    public GetUserPropertiesCall(zzag service, String packageName, String name, boolean includeInternal, zzt callback) {
        // A qualified super call ties the inner zzag.b instance to this service and passes true to
        // its constructor.
        service.super(true);
        this.service = service;
        this.packageName = packageName;
        this.name = name;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public void a() throws RemoteException {
        zzag.zzc(service).getUserProperties(packageName, name, includeInternal, callback);
    }

    @Override
    public void b() {
        // Hands the callback null instead of properties.
        callback.zza(null);
    }
}
