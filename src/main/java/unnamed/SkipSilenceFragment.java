package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jimurecord.phoenix.R;

import java.text.NumberFormat;

/**
 * The recording options page for skipping silence (Pro only; the sheet adds this page only for
 * Pro): a switch for skip_silence_key and the noise gate level below which audio counts as
 * silence, stored 0 to 50 under noise_gate_level_key and shown as the threshold in dB, -(50 -
 * level). The level row is disabled while skipping is off.
 */
public class SkipSilenceFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Read (and not used) by SkipSilenceToggleListener; it is not a preference default, which
     * comes from R.bool.defaultSkipSilence and R.integer.defaultNoiseGateLevel.
     */
    public static final int defaultValue = 0;
    public static final int MAX_LEVEL = 50;

    public AppPreferences settings;
    public SwitchMaterial skipSwitch;
    public TextView thresholdLabel;
    public SeekBar levelSeekBar;
    public TextView thresholdText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireActivity();
        settings = ((AppComponent2) requireActivity().getApplication()).serviceLocator.preferences;

        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final int padding = ToggleSettingPreference.dp(context, 16);
        root.setPadding(padding, padding, padding, padding);

        skipSwitch = new SwitchMaterial(context);
        skipSwitch.setText(R.string.skip_quiet_sections);
        root.addView(skipSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final LinearLayout levelRow = new LinearLayout(context);
        levelRow.setOrientation(LinearLayout.HORIZONTAL);
        levelRow.setGravity(Gravity.CENTER_VERTICAL);
        levelRow.setPadding(0, padding, 0, 0);
        thresholdLabel = ToggleSettingPreference.newBodyText(context);
        thresholdLabel.setText(R.string.skipSilenceThreshold);
        levelRow.addView(thresholdLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        levelSeekBar = new SeekBar(context);
        levelSeekBar.setMax(MAX_LEVEL);
        levelRow.addView(levelSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        thresholdText = ToggleSettingPreference.newBodyText(context);
        thresholdText.setMinEms(3);
        thresholdText.setGravity(Gravity.END);
        levelRow.addView(thresholdText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(levelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        showStoredValues();

        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the thumb; the level is stored once, when the drag ends.
                showThreshold(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                settings.prefs.edit().putInt(settings.context.getString(R.string.noise_gate_level_key), seekBar.getProgress()).apply();
            }
        });
        skipSwitch.setOnCheckedChangeListener(new SkipSilenceToggleListener(settings, thresholdLabel, levelSeekBar, thresholdText));

        // Unregistered in onDestroyView, so each view adds exactly one listener.
        settings.prefs.registerOnSharedPreferenceChangeListener(this);
        return root;
    }

    /**
     * The switch, the level and the enabled state of the level row from the preferences.
     */
    public final void showStoredValues() {
        final boolean skipping = settings.shouldSkipSilence();
        skipSwitch.setChecked(skipping);
        final int level = Math.max(0, Math.min(MAX_LEVEL, settings.prefs.getInt(settings.context.getString(R.string.noise_gate_level_key),
                settings.context.getResources().getInteger(R.integer.defaultNoiseGateLevel))));
        levelSeekBar.setProgress(level);
        showThreshold(level);
        thresholdLabel.setEnabled(skipping);
        levelSeekBar.setEnabled(skipping);
        thresholdText.setEnabled(skipping);
    }

    /**
     * For example level 10 shows "-40".
     */
    public final void showThreshold(int level) {
        thresholdText.setText(NumberFormat.getInstance().format(-(MAX_LEVEL - level)));
    }

    @Override
    public void onResume() {
        super.onResume();
        showStoredValues();
    }

    @Override
    public void onDestroyView() {
        settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    /**
     * Follows changes made elsewhere, such as in the settings screen.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && (key.equals(getString(R.string.skip_silence_key)) || key.equals(getString(R.string.noise_gate_level_key)))) {
            showStoredValues();
        }
    }
}
