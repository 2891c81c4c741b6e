/*
 * Adapts the NetworkResponseListener interface to a zzkl object. Each response's URI, status,
 * throwable, body and headers go unchanged, in the same order, to callback.zza.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkl;

import java.util.List;
import java.util.Map;

/**
 * Forwards network results to the wrapped callback.
 */
public final class CallbackForwarder implements NetworkResponseListener {
    public final zzkl callback;

    public CallbackForwarder(zzkl callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String uri, int status, Throwable throwable, byte[] body, Map<String, List<String>> headers) {
        this.callback.zza(uri, status, throwable, body, headers);
    }
}
