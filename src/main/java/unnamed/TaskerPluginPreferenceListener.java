package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;

/**
 * Switches the Tasker plug-in components on or off when the preference is toggled.
 */
public final class TaskerPluginPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final AdvancedAndTroubleshootingSettingsFragment fragment;

    public TaskerPluginPreferenceListener(AdvancedAndTroubleshootingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return fragment.onTaskerPluginPreferenceChange(preference, newValue);
    }
}
