/*
 * Implements zzene for zzdvq.zza values and declares no members itself.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzene;

public final class EmptyResultCallback implements zzene<zzdvq.zza> {
}
