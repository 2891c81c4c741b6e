/*
 * onSuccess casts the result to zzbfi and passes it the stored zzdot request and zzdoy response.
 * zzb has an empty body, so a failure leads to no action here.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.internal.ads.zzebi;

public final class RequestSuccessCallback implements zzebi {
    public final zzdot request;
    public final zzdoy response;

    @Override
    public final void onSuccess(Object obj) {
        ((zzbfi) obj).zza(request, response);
    }

    @Override
    public final void zzb(Throwable th) {
    }

    public RequestSuccessCallback(zzdot request, zzdoy response) {
        this.request = request;
        this.response = response;
    }
}
