package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

/**
 * Applies a sound quality choice from the main settings screen: the preset's sample rate is
 * stored and any bitrate override is removed, which is what SettingsViewModel.updateQualityState
 * reads back as that quality.
 */
public final class SoundQualityChangeListener implements Preference.OnPreferenceChangeListener {
    public final MainSettingsFragment fragment;

    public SoundQualityChangeListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final Context context = fragment.getContext();
        if (context == null || !(newValue instanceof String)) {
            return false;
        }

        final String value = (String) newValue;
        final QualityPreset preset;
        if (value.equals(context.getString(R.string.sound_quality_low_value))) {
            preset = QualityPreset.LOW;
        } else if (value.equals(context.getString(R.string.sound_quality_medium_value))) {
            preset = QualityPreset.MEDIUM;
        } else if (value.equals(context.getString(R.string.sound_quality_high_value))) {
            preset = QualityPreset.HIGH;
        } else {
            return false;
        }

        final AppPreferences preferences = fragment.viewModel.preferenceStore;
        preferences.clearBitrateOverride();
        preferences.setSampleRate(QualityPreset.getSampleRate(context, preset));
        return true;
    }
}
