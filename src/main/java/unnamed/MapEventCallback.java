/*
 * Callback that, on success, casts the result to zzbfi and passes the stored event name and
 * parameter map to its zza method. Errors are ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzebi;

import java.util.Map;

public final class MapEventCallback implements zzebi {
    public final String eventName;
    public final Map params;

    public MapEventCallback(String eventName, Map params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void onSuccess(Object result) {
        ((zzbfi) result).zza(this.eventName, this.params);
    }

    @Override
    public final void zzb(Throwable error) {
    }
}
