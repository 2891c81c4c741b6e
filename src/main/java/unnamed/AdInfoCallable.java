/*
 * Each call reads source's zzhhl, invokes its zzf with source's context and wraps the returned
 * value in a new zzdij; nothing is cached between calls.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdij;
import com.google.android.gms.internal.ads.zzdim;

import java.util.concurrent.Callable;

public final class AdInfoCallable implements Callable {
    public final zzdim source;

    @Override
    public final Object call() {
        zzdim zzdim = source;
        return new zzdij(zzdim.zzhhl.zzf(zzdim.context));
    }

    public AdInfoCallable(zzdim zzdim) {
        this.source = zzdim;
    }
}
