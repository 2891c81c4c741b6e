/*
 * Holds one shared zzcbk instance, created when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbk;

public final class ZzcbkHolder {
    
    public static final zzcbk INSTANCE = new zzcbk();
    
}
