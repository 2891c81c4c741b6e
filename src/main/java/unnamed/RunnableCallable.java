/*
 * Adapts a zzdsq to Callable: call runs it and returns null, letting a RemoteException or zzdpq
 * from run reach the caller.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdsq;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final zzdsq runnable;

    public RunnableCallable(zzdsq runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws RemoteException, zzdpq {
        runnable.run();
        return null;
    }
}
