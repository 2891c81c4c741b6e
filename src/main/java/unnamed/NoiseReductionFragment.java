/*
 * Builds the noise suppression toggle dialog through the inherited createDialog, with callbacks
 * that read and write the filter mode in AppPreferences.
 */
package unnamed;

import android.view.View;

import com.jimurecord.phoenix.R;

/**
 * The recording options page for the system noise suppressor.
 */
public class NoiseReductionFragment extends ToggleSettingPreference {

    @Override
    public ToggleDialog createPreferenceDialog(View view, final AppPreferences appPreferences) {
        // The anonymous callbacks capture appPreferences, so the dialog reads and writes through
        // the instance passed in here.
        return createDialog(requireActivity(), view, R.string.reduce_noise, new ToggleCallbacks() {
            @Override
            public void setMode(FilterMode filterMode) {
                appPreferences.setFilterPreference(filterMode, R.string.jellybean_noise_suppression_key);
            }

            @Override
            public FilterMode getMode() {
                return appPreferences.getNoiseSuppressionFilter();
            }
        });
    }
}
