package unnamed;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

/**
 * Applies a Boolean supplied from outside to a two-state preference without notifying its change
 * listener.
 */
public final class PreferenceChangeHandler implements Consumer2 {
    public final TwoStatePreference preference;
    public final Preference.d changeListener;

    public PreferenceChangeHandler(final TwoStatePreference preference, final Preference.d changeListener) {
        this.preference = preference;
        this.changeListener = changeListener;
    }

    @Override
    public final void onPreferenceValue(final Object o) {
        final TwoStatePreference preference = this.preference;
        final Preference.d changeListener = this.changeListener;
        // Anything other than a Boolean throws ClassCastException here, before the listener is
        // detached.
        final Boolean b = (Boolean)o;
        final int defaultRequestCode = FileSettingsFragment.DEFAULT_REQUEST_CODE;
        // Detach the listener while the value is set so it is not notified of this change.
        preference.e = null;
        preference.R(b);
        preference.e = changeListener;
    }
}
