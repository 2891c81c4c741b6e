// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzabf, one server-controlled flag of the SDK with its default
// value. Subclasses read the flag of one value type from a Bundle, JSON or SharedPreferences. No ad
// ever loads.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public class zzabf<T> {
    public final String key;
    public final T defaultValue;

    public zzabf(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** A flag from the given source (a number the SDK gives each source), with no parent flag. */
    public zzabf(int source, String key, T defaultValue, zzabf<T> parent) {
        this(key, defaultValue);
    }

    /** The flag's key. */
    public final String getKey() {
        return key;
    }

    /** The flag's default value. */
    public final T zzsh() {
        return defaultValue;
    }

    /** The flag's value in a Bundle of flags; the default here. */
    public T zza(Bundle bundle) {
        return defaultValue;
    }

    /** The flag's value in a JSON object of flags; the default here. */
    public T zzb(JSONObject json) {
        return defaultValue;
    }

    /** The flag's value in the flag preferences; the default here. */
    public T zza(SharedPreferences preferences) {
        return defaultValue;
    }

    /** Stores the flag's value in the flag preferences; nothing is stored here. */
    public void zza(SharedPreferences.Editor editor, T value) {
    }
}
