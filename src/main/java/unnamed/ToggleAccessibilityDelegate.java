/*
 * Builds accessibility info for a toggle. It first lets a_3 fill the node from the raw info.a,
 * then sets a label chosen by which frame is visible.
 */
package unnamed;

import android.view.View;

public class ToggleAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final DatePickerView fragment;

    public ToggleAccessibilityDelegate(DatePickerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        a_3.onInitializeAccessibilityNodeInfo(host, info.a);
        String label;
        // While dayFrame is visible, the label is the toggle-to-year string; otherwise it is the
        // toggle-to-day string.
        if (fragment.dayFrame.getVisibility() == View.VISIBLE) {
            label = fragment.getString(MaterialStrings.mtrl_picker_toggle_to_year_selection);
        } else {
            label = fragment.getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);
        }
        info.k(label);
    }
}
