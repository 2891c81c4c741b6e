/*
 * Declares an empty class implementing zzene for zzehr.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzehr;
import com.google.android.gms.internal.ads.zzene;

public final class HandlerBinding implements zzene<zzehr> {}
