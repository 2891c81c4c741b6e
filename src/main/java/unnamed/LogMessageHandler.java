/*
 * Logs the "string" parameter of an incoming message after a fixed prefix; a missing parameter is
 * logged as "null" through String.valueOf, and an empty one logs the prefix alone.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbao;

import java.util.Map;

public final class LogMessageHandler implements zzaig<Object> {
    @Override // com.google.android.gms.internal.ads.zzaig
    public final void zza(Object obj, Map<String, String> map) {
        String str = map.get("string");
        String message = String.valueOf(str);
        zzbao.zzey(message.length() != 0 ? "Received log message: ".concat(message) : new String("Received log message: "));
    }
}
