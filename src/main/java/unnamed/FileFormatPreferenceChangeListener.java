/*
 * Routes every preference change to the fragment's onAacSelected.
 */
package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.settings.FileFormatSettingsFragment;

public final class FileFormatPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final FileFormatSettingsFragment fragment;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The change goes to onAacSelected no matter which preference fired, and returning true
        // always lets the preference accept and store the new value.
        fragment.onAacSelected(preference, newValue);
        return true;
    }

    public FileFormatPreferenceChangeListener(FileFormatSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
