package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzayz;

/**
 * Forwards SharedPreference change notifications, together with the registered name, to every
 * listener held by the owner.
 */
public final class PreferenceChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceListenerRegistry owner;
    public final String key;

    public PreferenceChangeForwarder(PreferenceListenerRegistry owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Iterates under the owner's lock; code changing owner.listeners has to hold the same
        // lock. Each listener gets the registered name and the changed key.
        synchronized (owner) {
            for (zzayz listener : owner.listeners) {
                listener.zza(sharedPreferences, this.key, key);
            }
        }
    }
}
