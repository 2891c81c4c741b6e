package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

/**
 * Applies a "main use" choice from the main settings screen: each use stands for an input source
 * (voice notes: the microphone, meetings and lectures: the camcorder microphone, music and raw
 * sound: the voice recognition source) with all three filters at their system default, which is
 * exactly what SettingsViewModel.updatePresetState reads back as that preset.
 */
public final class MainUseChangeListener implements Preference.OnPreferenceChangeListener {
    public final MainSettingsFragment fragment;

    public MainUseChangeListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final Context context = fragment.getContext();
        // A detached fragment, or a value of another type, changes nothing.
        if (context == null || !(newValue instanceof String)) {
            return false;
        }

        final String value = (String) newValue;
        final String inputValue;
        if (value.equals(context.getString(R.string.near_voice_value))) {
            inputValue = context.getString(R.string.input_mic_value);
        } else if (value.equals(context.getString(R.string.far_voice_value))) {
            inputValue = context.getString(R.string.input_camcorder_value);
        } else if (value.equals(context.getString(R.string.raw_voice_value))) {
            inputValue = context.getString(R.string.input_voice_recg_value);
        } else {
            return false;
        }

        final MainSettingsFragment.SettingsViewModel viewModel = fragment.viewModel;
        // The input is written first; the filters follow, and each write makes the view model
        // recompute the preset, which ends on the chosen one.
        viewModel.preferenceStore.prefs.edit()
                .putString(context.getString(R.string.audio_input_mic_key), inputValue)
                .apply();
        viewModel.applyDefaultFilters();
        return true;
    }
}
