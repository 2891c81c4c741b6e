// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads) class MetaData. No Unity Ads SDK is
// present and no ad ever loads; committed values are only stored on this device.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value settings handed to Unity Ads (e.g. "gdpr.consent"). Values set are kept until
 * {@link #commit()} writes them to the application's SharedPreferences.
 */
public class MetaData {
    private static final String PREFS_NAME = "unity_ads_metadata";

    private final Context context;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    /** Keeps the value under the key; false for a null key. */
    public synchronized boolean set(String key, Object value) {
        if (key == null) {
            return false;
        }
        values.put(key, value);
        return true;
    }

    /** Writes the kept values as strings; a null value removes its key. */
    public synchronized void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        editor.apply();
    }
}
