package unnamed;

import androidx.preference.ListPreference;

public final class EnabledStatePreferenceBinder implements androidx.lifecycle.Observer {
    public final ListPreference preference;

    @Override
    public final void onChanged(Object obj) {
        ListPreference listPreference = this.preference;
        MainSettingsFragment.Enhancement.EnhancementState enhancementState = (MainSettingsFragment.Enhancement.EnhancementState) obj;
        int i = MainSettingsFragment.defaultValue;
        // A null state leaves the preference unchanged; otherwise setEnabled receives true only for
        // ENABLED.
        if (enhancementState != null) {
            listPreference.setEnabled(enhancementState == MainSettingsFragment.Enhancement.EnhancementState.ENABLED);
        }
    }

    public EnabledStatePreferenceBinder(ListPreference listPreference) {
        this.preference = listPreference;
    }
}
