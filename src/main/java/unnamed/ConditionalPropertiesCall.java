/*
 * Defines a zzag.b task whose a() asks the object returned by zzag.zzc(parent) for the conditional
 * user properties of appId and origin, with callback as the receiver. b() instead hands callback a
 * null result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

/**
 * A retrieve-conditional-properties task.
 */
public final class ConditionalPropertiesCall extends zzag.b {
    public final zzag parent;
    public final String appId;
    public final String origin;
    public final zzt callback;

    public ConditionalPropertiesCall(zzag parent, String appId, String origin, zzt callback) {
        // A zzag.b subclass must be constructed through a zzag instance, so the outer instance is
        // named explicitly.
        parent.super(true);
        this.parent = parent;
        this.appId = appId;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzag.zzc(parent).getConditionalUserProperties(appId, origin, callback);
    }

    @Override
    public final void b() {
        callback.zza(null);
    }
}
