/*
 * Turns a spinner selection into a FilterMode and passes it to the dialog's callback: position 1
 * means enabled, position 2 disabled, and any other position, including 0, the system default.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

// Sets the filter setting when the spinner changes
public class FilterSelectionListener
        implements AdapterView.OnItemSelectedListener {
    public final ToggleSettingPreference.ToggleDialog parentListener;

    public FilterSelectionListener(ToggleSettingPreference.ToggleDialog preference)
    {
        parentListener = preference;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ToggleSettingPreference.ToggleCallbacks callback = parentListener.callback;

        ToggleSettingPreference.ToggleDialog preference = parentListener;
        Objects.requireNonNull(preference);
        FilterMode filterSetting;
        // Example: choosing position 2 sends FILTER_DISABLED, while position 0 or any index above
        // 2 sends FILTER_SYSTEM_DEFAULT.
        switch (position) {
            case 1: {
                filterSetting = FilterMode.FILTER_ENABLED;
                break;
            }
            case 2: {
                filterSetting = FilterMode.FILTER_DISABLED;
                break;
            }
            default: {
                filterSetting = FilterMode.FILTER_SYSTEM_DEFAULT;
                break;
            }
        }

        callback.onFilterSelected(filterSetting);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
