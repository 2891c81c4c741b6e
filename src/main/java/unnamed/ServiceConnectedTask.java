/*
 * Runnable that, while synchronized on the zzjl connection, first calls zzjl.zza(connection,
 * false). Unless connection.zza.zzaa() returns true, it then reports "Connected to service" and
 * passes the zzei service to connection.zza.zza.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzjl;

public final class ServiceConnectedTask implements Runnable {
    public final zzjl connection;
    public final zzei service;

    public ServiceConnectedTask(zzjl connection, zzei service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final void run() {
        synchronized (this.connection) {
            zzjl.zza(this.connection, false);
            if (!this.connection.zza.zzaa()) {
                this.connection.zza.zzq().zzw().zza("Connected to service");
                this.connection.zza.zza(this.service);
            }
        }
    }
}
