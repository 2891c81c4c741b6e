/*
 * Holds one zzbjz, created at class initialization and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbjz;

public final class AdsComponentSingletonHolder {
    public final static zzbjz sharedInstance = new zzbjz();
}
