// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) class AdError.
// No ad ever loads.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzvh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad failure: code, message and the domain the code belongs to.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    /** The error in the form the SDK passes between its processes; not made here. */
    public zzvh zzdr() {
        return null;
    }

    /** The error as JSON, e.g. {"Code":3,"Message":"No fill.","Domain":"com.google.android.gms.ads"}. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("Code", code);
            json.put("Message", message);
            json.put("Domain", domain);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
        return json.toString();
    }
}
