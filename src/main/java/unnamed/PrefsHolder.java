package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One boolean flag in the app's default preferences, named by its key. The flag is unset, and so
 * false, until code writes it.
 */
public final class PrefsHolder {
    public final SharedPreferences preferences;
    public final String key;

    public PrefsHolder(Context context, String key) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.key = key;
    }
}
