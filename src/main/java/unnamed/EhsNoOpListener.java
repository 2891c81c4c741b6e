/*
 * Implements zzene over zzehs with an empty body.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzehs;
import com.google.android.gms.internal.ads.zzene;

public final class EhsNoOpListener implements zzene<zzehs> {
}
