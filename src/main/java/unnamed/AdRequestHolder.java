/*
 * Mutable holder implementing zzdmk that carries a zzdpm in its public request field; both
 * constructors leave it null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzdpm;

public final class AdRequestHolder implements zzdmk {
    public zzdpm request;

    public AdRequestHolder() {
    }

    public AdRequestHolder(ConstructorMarker marker) {
    }
}
