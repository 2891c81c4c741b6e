/*
 * Only the map's keys are checked, never its values: "start" calls zzbg(true) and "stop" calls
 * zzbg(false). When both keys are present, zzbg(false) is the last call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbfi;

import java.util.Map;

public final class PlaybackControlHandler implements zzaig {
    @Override
    public final void zza(Object obj, Map map) {
        zzbfi zzbfi = (zzbfi) obj;
        if (map.keySet().contains("start")) {
            zzbfi.zzbg(true);
        }
        if (map.keySet().contains("stop")) {
            zzbfi.zzbg(false);
        }
    }
}
