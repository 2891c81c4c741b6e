// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: NativeAdTask, with the members they call. No ad
// ever loads.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzxz;

public class NativeAdTask {
    public Object callRemote(zzxz remote) throws RemoteException {
        return null;
    }

    public Object createFallback() {
        return null;
    }

    public Object createFromCreator() {
        return null;
    }

    public Object createLocal() {
        return null;
    }

    public Object createRemote(zzxz client) throws RemoteException {
        return null;
    }

    public Object invokeRemote(zzxz creator) throws RemoteException {
        return null;
    }
}
