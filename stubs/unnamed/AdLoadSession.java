// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: AdLoadSession, with the members they call. No ad
// ever loads.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.concurrent.atomic.AtomicReference;

public class AdLoadSession {
    public ListenerProvider listenerProvider;
    public AtomicReference<Object> pendingResult;
    public Object target;

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface Listener {
        void zza(Object ad, IObjectWrapper view) throws RemoteException;
    }

    /** A value the callers reach through this class; its SDK type is not named by them. */
    public interface ListenerProvider {
        Listener zzapg();
    }
}
