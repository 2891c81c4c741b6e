/*
 * Empty class implementing zzene for zzcd, adding no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcd;
import com.google.android.gms.internal.ads.zzene;

public final class CallbackAdapter implements zzene<zzcd> {}
