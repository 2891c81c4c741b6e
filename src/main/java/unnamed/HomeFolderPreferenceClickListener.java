/*
 * Passes clicks on the home folder preference to the settings fragment.
 */
package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

/**
 * Handles a click on the home folder preference in the fragment.
 */
public final class HomeFolderPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final FileSettingsFragment fragment;

    public HomeFolderPreferenceClickListener(FileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The fragment's boolean is returned as is; the Preference treats true as the click having
        // been handled.
        return fragment.onHomeFolderClick(preference);
    }
}
