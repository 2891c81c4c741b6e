/*
 * Deferred command whose a() passes the bundle and the inherited a to setConditionalUserProperty
 * on what zzag.zzc returns for the captured zzag.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;

public final class ConditionalPropertySetter extends zzag.b {
    public final zzag sdk;
    public final Bundle bundle;

    public ConditionalPropertySetter(zzag sdk, Bundle bundle) {
        // The qualified super call binds this inner-class instance to sdk.
        sdk.super(true);
        this.sdk = sdk;
        this.bundle = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        zzag.zzc(this.sdk).setConditionalUserProperty(this.bundle, this.a);
    }
}
