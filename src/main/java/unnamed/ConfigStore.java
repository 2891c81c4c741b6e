package unnamed;

import android.content.SharedPreferences;

/**
 * Where the remote configuration keeps its settings. Writers hold {@link #lock}.
 */
public final class ConfigStore {
    public final SharedPreferences prefs;
    public final Object lock = new Object();

    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
