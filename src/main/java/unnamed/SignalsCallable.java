/*
 * Stateless callable, shared as INSTANCE, that builds a new zzder from zzr.zzlf().zzaae() and
 * zzaaf() on every call.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzder;

import java.util.concurrent.Callable;

public final class SignalsCallable implements Callable {
    public static final Callable INSTANCE = new SignalsCallable();

    @Override
    public final Object call() {
        return new zzder(zzr.zzlf().zzaae(), zzr.zzlf().zzaaf());
    }
}
