/*
 * Reads typed values for a key from the object that zzabm.zza returns for prefs, passing the
 * caller's default through and converting the stored type to the boxed return type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabm;
import com.google.android.gms.internal.ads.zzady;

public final class PreferenceStore implements zzady {
    public final zzabm prefs;


    public PreferenceStore(zzabm prefs) {
        this.prefs = prefs;
    }

    @Override
    public final String get(String str, String str2) {
        return zzabm.zza(prefs).getString(str, str2);
    }

    @Override
    public final Long getLong(String str, long j) {
        try {
            return zzabm.zza(prefs).getLong(str, j);
        } catch (ClassCastException e) {
            // When getLong throws ClassCastException the key is read as an int, with the default
            // narrowed to int: 5000000000L becomes 705032704.
            return (long) zzabm.zza(prefs).getInt(str, (int) j);
        }
    }

    @Override
    public final Double zza(String str, double d) {
        // The value is read as a float, so the default loses precision: 0.1 comes back as about
        // 0.10000000149011612.
        return (double) zzabm.zza(prefs).getFloat(str, (float) d);
    }

    @Override
    public final Boolean zzf(String str, boolean z) {
        return zzabm.zza(prefs).getBoolean(str, z);
    }
}
