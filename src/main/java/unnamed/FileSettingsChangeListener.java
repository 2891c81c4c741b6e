/*
 * Forwards each preference change to FileSettingsFragment.onAutoExportClick with the preference
 * and its new value.
 */
package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

public final class FileSettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final FileSettingsFragment fragment;

    public FileSettingsChangeListener(FileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, Object newValue) {
        fragment.onAutoExportClick(preference, newValue);
        // Always returning true lets the preference keep newValue, whatever the fragment does with
        // it.
        return true;
    }
}
