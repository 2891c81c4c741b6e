/*
 * Deferred command whose a() passes the captured bundle to setDefaultEventParameters on what
 * zzag.zzc returns for the captured zzag.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;

public final class DefaultParamsSetter extends zzag.b {
    public final zzag sdk;
    public final Bundle bundle;

    public DefaultParamsSetter(zzag sdk, Bundle bundle) {
        // The qualified super call binds this inner-class instance to sdk.
        sdk.super(true);
        this.sdk = sdk;
        this.bundle = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        zzag.zzc(this.sdk).setDefaultEventParameters(this.bundle);
    }
}
