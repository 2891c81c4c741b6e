/*
 * Declares zzene over zzgp and adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzgp;

public final class BinaryPayloadAdapter implements zzene<zzgp> {
}
