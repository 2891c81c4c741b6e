/*
 * Implements zzene for zzeqz.zzb.zzg without declaring any members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeqz;

public final class ResultSpec implements zzene<zzeqz.zzb.zzg> {
}
