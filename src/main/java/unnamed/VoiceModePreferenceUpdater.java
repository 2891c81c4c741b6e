/*
 * Observer that mirrors a RecordingPreset into a ListPreference: VOICE_NOTES,
 * MEETINGS_AND_LECTURES and MUSIC_AND_RAW_SOUND select the near, far and raw voice value strings
 * from the fragment's resources, and any other preset, or null, sets the value to null.
 */
package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

import java.util.Objects;

public final class VoiceModePreferenceUpdater implements androidx.lifecycle.Observer {

    public final ListPreference voicePreference;
    public final Preference.OnPreferenceChangeListener changeListener;
    public final MainSettingsFragment fragment;

    public VoiceModePreferenceUpdater(MainSettingsFragment mainSettingsFragment, ListPreference listPreference, Preference.OnPreferenceChangeListener changeListener) {
        this.fragment = mainSettingsFragment;
        this.voicePreference = listPreference;
        this.changeListener = changeListener;
    }

    @Override
    public final void onChanged(Object obj) {
        MainSettingsFragment fragment = this.fragment;
        ListPreference listPreference = this.voicePreference;
        Preference.OnPreferenceChangeListener changeListener = this.changeListener;
        // The observed value must be a RecordingPreset or null; anything else fails this cast.
        MainSettingsFragment.SettingsViewModel.RecordingPreset recordingPreset = (MainSettingsFragment.SettingsViewModel.RecordingPreset) obj;
        // This check comes before the listener is detached, so a null fragment throws while the
        // preference is still untouched.
        Objects.requireNonNull(fragment);
        // Detached around the setValue calls below so that anything they trigger does not reach
        // changeListener. It is restored at the end.
        listPreference.setOnPreferenceChangeListener(null);
        // A null preset, like any case other than the three named uses, passes null to setValue.
        if (recordingPreset == null) {
            listPreference.setValue(null);
        } else {
            String value;
            // Switching on a null enum would throw NullPointerException, which is why null is
            // handled before the switch.
            switch (recordingPreset) {
                case VOICE_NOTES:
                    // Fragment.getString needs the fragment attached to a context, so this
                    // observer must fire only while it is attached.
                    value = fragment.getString(R.string.near_voice_value);
                    listPreference.setValue(value);
                    break;
                case MEETINGS_AND_LECTURES:
                    listPreference.setValue(fragment.getString(R.string.far_voice_value));
                    break;
                case MUSIC_AND_RAW_SOUND:
                    listPreference.setValue(fragment.getString(R.string.raw_voice_value));
                    break;
                default:
                    listPreference.setValue(null);
                    break;
            }
        }
        listPreference.setOnPreferenceChangeListener(changeListener);
    }
}
