package unnamed;

import android.content.SharedPreferences;

/**
 * A time window stored under one preference key as the time it ends, in milliseconds since the
 * epoch. The window opens when its owner writes now plus {@link #validityMillis} and closes at
 * that time. While the key is unset the window has not run and is not valid.
 */
public class ExpiringPreference {
    public final SharedPreferences prefs;
    public final String key;
    public final long validityMillis;

    public ExpiringPreference(SharedPreferences prefs, String key, long validityMillis) {
        this.prefs = prefs;
        this.key = key;
        this.validityMillis = validityMillis;
    }

    /**
     * True only while the clock is inside the stored window: at or after its start (end minus
     * validityMillis) and before its end. An unset key, a value of another type, an end further
     * away than one full window or a clock set back before the start all count as not valid.
     */
    public boolean isValid() {
        final long endsAt;
        try {
            endsAt = prefs.getLong(key, 0L);
        } catch (ClassCastException e) {
            return false;
        }
        if (endsAt <= 0L) {
            return false;
        }
        final long now = System.currentTimeMillis();
        return now >= endsAt - validityMillis && now < endsAt;
    }
}
