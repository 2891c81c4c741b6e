/*
 * A zzag.b subclass constructed through the inner-class super call on the given zzag. One override
 * passes the zzt listener to getCurrentScreenName on the object that zzag.zzc returns, and may
 * throw RemoteException. The other override passes null to the listener's zza.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class ScreenNameReporter extends zzag.b {
    public final zzt listener;
    public final zzag service;

    public ScreenNameReporter(zzag service, zzt listener) {
        service.super(true);
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void a() throws RemoteException {
        zzag.zzc(this.service).getCurrentScreenName(this.listener);
    }

    @Override
    public final void b() {
        this.listener.zza(null);
    }
}
