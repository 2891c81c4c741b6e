/*
 * Mirrors an observed Boolean into a two-state preference without firing the preference's own
 * change listener. onChanged needs a non-null Boolean, because the value is unboxed for
 * setChecked.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

public final class PreferenceChangeHandler implements androidx.lifecycle.Observer {
    public final TwoStatePreference preference;
    public final Preference.OnPreferenceChangeListener changeListener;

    public PreferenceChangeHandler(final TwoStatePreference preference, final Preference.OnPreferenceChangeListener changeListener) {
        this.preference = preference;
        this.changeListener = changeListener;
    }

    @Override
    public final void onChanged(final Object o) {
        final TwoStatePreference preference = this.preference;
        final Preference.OnPreferenceChangeListener changeListener = this.changeListener;
        final Boolean b = (Boolean)o;
        final int defaultRequestCode = FileSettingsFragment.DEFAULT_REQUEST_CODE;
        // Detach the listener while the value is set so it is not notified of this change.
        preference.setOnPreferenceChangeListener(null);
        preference.setChecked(b);
        // Restores the listener given at construction, so later toggles by the user are reported
        // again.
        preference.setOnPreferenceChangeListener(changeListener);
    }
}
