/*
 * On success, calls onAdImpression on what zzbrx.zza returns for the stored adapter; a failure
 * passed to zzb is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbrx;
import com.google.android.gms.internal.ads.zzebi;

public final class ImpressionHandler implements zzebi {
    public final zzbrx adapter;

    public ImpressionHandler(zzbrx zzbrx) {
        this.adapter = zzbrx;
    }

    @Override
    public final void zzb(Throwable error) {
    }

    @Override
    public final void onSuccess(Object value) {
        // The cast throws ClassCastException for a non-Boolean value; the Boolean itself is not
        // used.
        Boolean result = (Boolean) value;
        zzbrx.zza(this.adapter).onAdImpression();
    }
}
