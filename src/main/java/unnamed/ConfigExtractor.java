/*
 * Implements zzic for zzck.zzd.zza with no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzck;
import com.google.android.gms.internal.measurement.zzic;

public final class ConfigExtractor implements zzic<zzck.zzd.zza> {
}
