/*
 * Holds one shared zzdsp instance, created once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdsp;

public final class EmptyRequestArgs {
    public static final zzdsp EMPTY_REQUEST_ARG = new zzdsp();
}
