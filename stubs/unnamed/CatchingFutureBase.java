// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: CatchingFutureBase, with the members they call. No
// ad ever loads.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzamh;
import com.google.android.gms.internal.ads.zzbfu;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebt;

import java.io.IOException;

import org.json.JSONException;

public class CatchingFutureBase {
    public CatchingFutureBase(zzebt zzebt, Class type, zzear zzear) {
    }

    public Object applyFallback(Object object, Throwable th) throws RemoteException, zzamh, zzbfu,
            zzcnp, zzdpq, IOException, JSONException {
        return null;
    }

    public void doSetResult(Object result) {
    }

    public void setFuture(zzebt result) {
    }
}
