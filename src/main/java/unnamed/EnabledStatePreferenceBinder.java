/*
 * Observer that mirrors an EnhancementState value onto a ListPreference's enabled flag.
 */
package unnamed;

import androidx.preference.ListPreference;

public final class EnabledStatePreferenceBinder implements androidx.lifecycle.Observer {
    public final ListPreference preference;

    @Override
    public final void onChanged(Object obj) {
        ListPreference listPreference = this.preference;
        // A value of any other type fails this cast with ClassCastException before the null check
        // is reached.
        MainSettingsFragment.SettingsViewModel.EnhancementState enhancementState = (MainSettingsFragment.SettingsViewModel.EnhancementState) obj;
        int i = MainSettingsFragment.DEFAULT_STATE;
        // A null state leaves the preference unchanged; otherwise setEnabled receives true only for
        // ENABLED.
        if (enhancementState != null) {
            listPreference.setEnabled(enhancementState == MainSettingsFragment.SettingsViewModel.EnhancementState.ENABLED);
        }
    }

    public EnabledStatePreferenceBinder(ListPreference listPreference) {
        this.preference = listPreference;
    }
}
