/*
 * Holds one shared zzcjz instance, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcjz;

public final class InstanceHolder {
    public static final zzcjz INSTANCE = new zzcjz();
}
