/*
 * Declares an implementation of a generic library interface with no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeqz;

public final class ProtoHandler implements zzene<zzeqz.zzb.zzh.zza> {
}
