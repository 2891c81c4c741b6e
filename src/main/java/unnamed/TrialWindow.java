package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * An {@link ExpiringPreference} kept in the app's default preferences under the given key.
 */
public final class TrialWindow extends ExpiringPreference {
    /**
     * @param context        any context of the app
     * @param key            the preference key the window's end is stored under
     * @param validityMillis the length of the window once it opens
     */
    public TrialWindow(Context context, String key, long validityMillis) {
        super(PreferenceManager.getDefaultSharedPreferences(context), key, validityMillis);
    }
}
