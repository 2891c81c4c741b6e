/*
 * Holds one zzbog, created at class initialization and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbog;

public final class AdsModuleSingletonHolder {
    public final static zzbog sharedInstance = new zzbog();
}
