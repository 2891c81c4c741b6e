// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ClientApiTask, with the members they call. No ad
// ever loads.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzxz;

public class ClientApiTask {
    public Object createDelegate() {
        return null;
    }

    public Object createHolder() {
        return null;
    }

    public Object executeWith(zzxz delegate) throws RemoteException {
        return null;
    }
}
