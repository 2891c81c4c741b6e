/*
 * Declares an implementation of zzene for zzuh.zzh.zzb with no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzuh;

public final class CloudSerializer implements zzene<zzuh.zzh.zzb> {}
