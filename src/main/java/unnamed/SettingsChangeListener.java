/*
 * Watches shared preferences for three keys, matched against string resources, and recomputes the
 * matching recorder field from the settings object. Every other key is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jimurecord.phoenix.R;

/**
 * Applies gain, noise gate and skip-silence changes to a recorder while it records, with the same
 * conversions the recorder's constructor uses.
 */
public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final AudioRecorder recorder;
    public final RecorderSettings settings;

    public SettingsChangeListener(Context context, AudioRecorder recorder, RecorderSettings settings) {
        this.context = context;
        this.recorder = recorder;
        this.settings = settings;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Android can report a null key when preferences are cleared, and it matches nothing.
        if (key == null) {
            return;
        }
        if (key.equals(context.getString(R.string.set_gain_key))) {
            // This turns decibels into a linear factor minus one: 6 dB gives 10^0.3 − 1 ≈ 0.995,
            // and 0 dB gives 0.
            recorder.gain = (float) (Math.pow(10D, settings.getSetGain() / 20D) - 1D);
        } else if (key.equals(context.getString(R.string.noise_gate_level_key))) {
            // This turns decibels below full scale into a sample amplitude: −6 dB gives 0.501 ×
            // 32767 ≈ 16422, and 0 dB gives 32767.
            recorder.maxAmplitude = (short) ((float) Math.pow(10D, settings.getMaxGain() / 20D) * Short.MAX_VALUE);
        } else if (key.equals(context.getString(R.string.skip_silence_key))) {
            recorder.enabled = settings.shouldSkipSilence();
        }
    }
}
