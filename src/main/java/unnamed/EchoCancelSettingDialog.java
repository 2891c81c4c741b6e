/*
 * Toggle setting whose dialog is built through createDialog with the cancel_echo string, and whose
 * callbacks read the mode from getEchoCancelerFilter and write it through setFilterPreference
 * under the jellybean_acoustic_echo_canceler_key key.
 */
package unnamed;

import android.view.View;

import com.jimurecord.phoenix.R;

public class EchoCancelSettingDialog extends ToggleSettingPreference {

    @Override
    public ToggleDialog createPreferenceDialog(View view, final AppPreferences appPreferences) {
        return createDialog(requireActivity(), view, R.string.cancel_echo, new ToggleCallbacks() {
            @Override
            public void setMode(FilterMode filterMode) {
                appPreferences.setFilterPreference(filterMode, R.string.jellybean_acoustic_echo_canceler_key);
            }

            @Override
            public FilterMode getMode() {
                return appPreferences.getEchoCancelerFilter();
            }
        });
    }
}
