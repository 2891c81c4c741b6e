/*
 * Builds a JSON signal object from the stored request's zzchp and zzchq fields and returns it
 * wrapped by zzebh.zzag. The object has a request with an empty base_url and signals parsed from
 * zzchq, a response with empty headers and zzchp as its body, and an empty flags object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzebt;
import com.google.android.gms.internal.ads.zzvf;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalRequestBuilder implements zzear {

    public final zzvf request;

    public SignalRequestBuilder(zzcov v, zzvf request) {
        this.request = request;
    }

    @Override
    public final zzebt zzf(Object o) throws JSONException {
        zzvf source = request;
        String input = (String) o;

        String body = source.zzchp;
        String signalsJson = source.zzchq;

        JSONObject signal = new JSONObject();

        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        JSONObject headers = new JSONObject();
        response.put("headers", headers);
        response.put("body", body);
        request.put("base_url", "");
        // zzchq must hold a JSON object string; otherwise the JSONException from this constructor
        // propagates out of zzf.
        JSONObject params = new JSONObject(signalsJson);
        request.put("signals", params);
        signal.put("request", request);
        signal.put("response", response);
        signal.put("flags", new JSONObject());
        return zzebh.zzag(signal);
    }
}
