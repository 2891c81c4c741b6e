/*
 * Holds one zzaik instance, created when the class is initialized and shared by every caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaik;

public final class ZeroAliasHolder {
    public static final zzaik INSTANCE = new zzaik();
}
