/*
 * Declares a final subclass of zzdas that adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdas;

public final class AdCompatibleInfo extends zzdas {
}
