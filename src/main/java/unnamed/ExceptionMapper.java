/*
 * Turns a failure into a result: the incoming object is cast to Throwable, passed through the
 * stored mapper, and the mapped value is wrapped by zzebh.zzag.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzebt;

import org.json.JSONException;

public final class ExceptionMapper implements zzear {
    public final zzdsr mapper;

    public ExceptionMapper(zzdsr mapper) {
        this.mapper = mapper;
    }

    @Override
    public final zzebt zzf(Object obj) throws zzcnp, zzdpq, JSONException {
        // An argument that is not a Throwable fails here with ClassCastException.
        return zzebh.zzag(this.mapper.apply((Throwable) obj));
    }
}
