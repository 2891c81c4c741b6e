/*
 * Implements zzene for zzehd and declares no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzehd;
import com.google.android.gms.internal.ads.zzene;

public final class EhdDescriptorSource implements zzene<zzehd> {}
