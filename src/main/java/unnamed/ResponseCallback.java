/*
 * Adapts NetworkResponseListener to zzkl. It forwards resp, medium and nosizes, plus the stored
 * tag, to callback.zza, and drops conf and header.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkl;

import java.util.List;
import java.util.Map;

public final class ResponseCallback implements NetworkResponseListener {
    public final zzkl callback;
    public final String tag;

    public ResponseCallback(zzkl callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void onResponse(String conf, int resp, Throwable medium,
                                 byte[] nosizes, Map<String, List<String>> header) {
        // The argument order differs from onResponse: tag is passed last.
        callback.zza(resp, medium, nosizes, tag);
    }
}
