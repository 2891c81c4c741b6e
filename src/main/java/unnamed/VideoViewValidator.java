/*
 * Checks that an ad object exposes a video view and fails with an INTERNAL_ERROR zzcwo when the
 * object or its zzabv value is null. On success it returns the stored zzebt unchanged, whatever
 * the input was.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzcwo;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebt;

public final class VideoViewValidator implements zzear {
    public final zzebt element;

    @Override
    public final zzebt zzf(Object obj) throws zzcwo {
        zzebt result = this.element;
        zzbfi adView = (zzbfi) obj;
        if (adView == null || adView.zzabv() == null) {
            throw new zzcwo(zzdqj.INTERNAL_ERROR, "Retrieve video view in instream ad response failed.");
        }
        return result;
    }

    public VideoViewValidator(zzebt element) {
        this.element = element;
    }
}
