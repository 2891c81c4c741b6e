/*
 * Holds one zzckt instance, shared by every caller and created during class initialization.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzckt;

public final class SingletonHolder {
    public static final zzckt INSTANCE = new zzckt();
}
