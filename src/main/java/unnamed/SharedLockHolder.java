package unnamed;

import com.google.android.gms.internal.ads.zzccg;

/**
 * Holds a single shared zzccg instance.
 */
public final class SharedLockHolder {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final zzccg sharedInstance = new zzccg();
}
