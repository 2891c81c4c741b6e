/*
 * Implements zzene for zzuh.zzm.zzb and adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzuh;

public final class ProtoEnumMap implements zzene<zzuh.zzm.zzb> {
}
