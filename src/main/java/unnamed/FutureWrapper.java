/*
 * Subclass of zzebc that also implements zzeah.j; its timed get only forwards to the superclass,
 * waiting up to the given timeout.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeah;
import com.google.android.gms.internal.ads.zzebc;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureWrapper<V> extends zzebc<V> implements zzeah.j<V> {
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return super.get(timeout, unit);
    }
}
