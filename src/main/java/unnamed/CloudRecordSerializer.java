/*
 * Declares an implementation of zzene for zzcf.zza.zza_2 with no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcf;
import com.google.android.gms.internal.ads.zzene;

public final class CloudRecordSerializer implements zzene<zzcf.zza.zza_2> {
}
