/*
 * Passes the preference click callback on to the settings fragment's own handler.
 */
package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.settings.InterfaceSettingsFragment;

/**
 * Handles a click on "clear pinned items" in the fragment.
 */
public final class ClearPinnedItemsClickListener implements Preference.OnPreferenceClickListener {
    public final InterfaceSettingsFragment fragment;

    public ClearPinnedItemsClickListener(InterfaceSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The fragment's result is returned unchanged. Under the Preference API, true marks the
        // click as handled.
        return fragment.onClearPinnedItemsClick(preference);
    }
}
