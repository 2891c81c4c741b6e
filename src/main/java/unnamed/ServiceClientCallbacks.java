/*
 * Bridges zzbj to a zzk client. checkConnected delegates to the static zzk.zza with the client.
 * getService returns the client's service cast to zzao, and throws ClassCastException for any
 * other type.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.internal.location.zzk;

public final class ServiceClientCallbacks implements zzbj {
    public final zzk client;

    public ServiceClientCallbacks(zzk client) {
        this.client = client;
    }

    @Override
    public final void checkConnected() {
        zzk.zza(this.client);
    }

    @Override
    public final IInterface getService() {
        return (zzao) this.client.getService();
    }
}
