/*
 * Preference change listener that forwards the preference and its new value to the fragment's
 * onWaveSelected and returns true, which tells androidx to accept the change every time.
 */
package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.settings.FileFormatSettingsFragment;

public final class FileFormatPreferenceChangeListener2 implements Preference.OnPreferenceChangeListener {

    public final FileFormatSettingsFragment fragment;

    public FileFormatPreferenceChangeListener2(FileFormatSettingsFragment fileFormatSettingsFragment) {
        fragment = fileFormatSettingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        fragment.onWaveSelected(preference, obj);
        return true;
    }
}
