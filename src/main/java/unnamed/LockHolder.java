/*
 * Shares one static zzdse instance, created when the class first loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdse;

public final class LockHolder {
    public static final zzdse LOCK = new zzdse();
}
