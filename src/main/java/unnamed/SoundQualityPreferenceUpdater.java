/*
 * Receives the quality level that the settings view model derives and turns LOW, MEDIUM or HIGH
 * into the matching string value of the list preference. Any other level clears the selection. The
 * fragment supplies the strings, and the listener given to the constructor is restored after every
 * update.
 */
package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

import java.util.Objects;

/**
 * Shows the derived sound quality in the list preference. The change listener is detached while
 * the value is set, so showing a value never writes the settings back.
 */
public final class SoundQualityPreferenceUpdater implements androidx.lifecycle.Observer {
    public final MainSettingsFragment fragment;
    public final ListPreference qualityPreference;
    public final Preference.OnPreferenceChangeListener changeListener;

    public SoundQualityPreferenceUpdater(MainSettingsFragment fragment, ListPreference qualityPreference,
            Preference.OnPreferenceChangeListener changeListener) {
        this.fragment = fragment;
        this.qualityPreference = qualityPreference;
        this.changeListener = changeListener;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only a QualityLevel may be posted to this observer, and any other type throws
        // ClassCastException.
        final MainSettingsFragment.SettingsViewModel.QualityLevel quality = (MainSettingsFragment.SettingsViewModel.QualityLevel) obj;
        Objects.requireNonNull(fragment);
        // Must stay paired with the reattach at the end of this method.
        qualityPreference.setOnPreferenceChangeListener(null);
        // CUSTOM and null select no entry.
        if (quality == MainSettingsFragment.SettingsViewModel.QualityLevel.LOW) {
            // SoundQualityChangeListener matches these same string values, so a value shown here
            // maps back to the same preset.
            qualityPreference.setValue(fragment.getString(R.string.sound_quality_low_value));
        } else if (quality == MainSettingsFragment.SettingsViewModel.QualityLevel.MEDIUM) {
            qualityPreference.setValue(fragment.getString(R.string.sound_quality_medium_value));
        } else if (quality == MainSettingsFragment.SettingsViewModel.QualityLevel.HIGH) {
            qualityPreference.setValue(fragment.getString(R.string.sound_quality_high_value));
        } else {
            qualityPreference.setValue(null);
        }
        // The same listener passed in is attached again, so choices the user makes afterwards
        // reach it.
        qualityPreference.setOnPreferenceChangeListener(changeListener);
    }
}
