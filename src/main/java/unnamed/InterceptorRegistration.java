/*
 * zzag.b task that, when run, installs the given event interceptor on the target returned by
 * zzag.zzc for the owner. A RemoteException from that call propagates.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;

public final class InterceptorRegistration extends zzag.b {
    public final zzag owner;
    public final zzag.a interceptor;

    public InterceptorRegistration(zzag zzag, zzag.a aVar) {
        // Qualified superclass call: the inner class zzag.b is constructed with the owner as its
        // enclosing instance and true as its argument.
        zzag.super(true);
        this.owner = zzag;
        this.interceptor = aVar;
    }

    @Override
    public final void a() throws RemoteException {
        zzag.zzc(this.owner).setEventInterceptor(this.interceptor);
    }
}
