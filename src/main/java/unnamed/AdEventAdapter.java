/*
 * Declares a zzene implementation for zzcf.zza.zzc that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcf;
import com.google.android.gms.internal.ads.zzene;

public final class AdEventAdapter implements zzene<zzcf.zza.zzc> {
}
