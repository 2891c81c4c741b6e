/*
 * Turns a JSON object into an integer and passes it to consentSetter.zzdh.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaxx;
import com.google.android.gms.internal.ads.zzbkm;

import org.json.JSONObject;

public final class NpaJsonCallback implements zzbkm {
    public final zzaxx consentSetter;

    public NpaJsonCallback(zzaxx consentSetter) {
        this.consentSetter = consentSetter;
    }

    @Override
    public final void zzi(JSONObject jSONObject) {
        boolean optBoolean = jSONObject.optBoolean("npa_reset");
        // -1 is passed when "npa_reset" is true. Otherwise "npa" gives 1 or 0, and a missing key
        // counts as false, so it gives 0.
        int i = -1;
        if (!optBoolean) {
            i = jSONObject.optBoolean("npa") ? 1 : 0;
        }
        consentSetter.zzdh(i);
    }
}
