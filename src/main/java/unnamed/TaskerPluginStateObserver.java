package unnamed;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

/**
 * Shows whether the plug-in components are enabled. The change listener is detached while the
 * switch is set, so showing the state never toggles the components.
 */
public final class TaskerPluginStateObserver implements androidx.lifecycle.Observer {
    public final TwoStatePreference preference;
    public final Preference.OnPreferenceChangeListener changeListener;

    public TaskerPluginStateObserver(TwoStatePreference preference, Preference.OnPreferenceChangeListener changeListener) {
        this.preference = preference;
        this.changeListener = changeListener;
    }

    @Override
    public final void onChanged(Object obj) {
        final Boolean enabled = (Boolean) obj;
        preference.setOnPreferenceChangeListener(null);
        preference.setChecked(enabled != null && enabled);
        preference.setOnPreferenceChangeListener(changeListener);
    }
}
