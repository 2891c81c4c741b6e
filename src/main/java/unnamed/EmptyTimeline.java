/*
 * A zzid holding no entries: both counts are zero, zzc answers -1 for any object, and both zza
 * overloads throw IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzid;
import com.google.android.gms.internal.ads.zzie;
import com.google.android.gms.internal.ads.zzif;

public final class EmptyTimeline extends zzid {
    @Override
    public final int zzc(Object object) {
        return -1;
    }

    @Override
    public final int zzfj() {
        return 0;
    }

    @Override
    public final int zzfk() {
        return 0;
    }

    @Override
    public final zzif zza(int i, zzif zzif_, boolean z) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final zzie zza(int i, zzie zzie_, boolean z, long j) {
        throw new IndexOutOfBoundsException();
    }
}
