/*
 * Dispatches a message map to a zzbfi overlay: "pause" calls zzkr and "resume" calls zzks.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzm;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbfi;

import java.util.Map;

public final class PlayerActionHandler implements zzaig {
    @Override
    public final void zza(Object obj, Map map) {
        zzm overlay = (zzbfi) obj;
        String str = (String) map.get("action");
        // Comparing from the literal side lets a null, missing or other action fall through and do
        // nothing.
        if ("pause".equals(str)) {
            overlay.zzkr();
        } else if ("resume".equals(str)) {
            overlay.zzks();
        }
    }
}
