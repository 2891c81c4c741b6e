/*
 * Declares zzene over zzeqz.zza.zzc and adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeqz;

public final class EnumLookup implements zzene<zzeqz.zza.zzc> {
}
