/*
 * Connection callbacks that complete the held zzbbe future. On connect, the future is set to
 * zzun() of the object from zzajg.zzb, and a DeadObjectException there becomes the future's
 * exception. A suspended connection fails the future with a RuntimeException whose message ends
 * with the cause code.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzbbe;

public final class ConnectionCallbackRelay implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzajg owner;
    public final zzbbe result;

    public ConnectionCallbackRelay(zzajg ref, zzbbe future) {
        this.owner = ref;
        this.result = future;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        try {
            this.result.set(zzajg.zzb(this.owner).zzun());
        } catch (DeadObjectException e) {
            this.result.setException(e);
        }

    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.result.setException(new RuntimeException(StringHelper.concatStringInt(34, "onConnectionSuspended: ", i)));
    }
}
