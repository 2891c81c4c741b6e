/*
 * Checkbox listener that pushes one fixed value into a chip group preference when its button
 * becomes checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brinevan.easyvoicerecorder.ui.settings.ChipGroupPreference;

public final class ChipSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroupPreference preference;
    public final String value;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking is ignored, so a chip losing its check as another gains it does not overwrite
        // the new selection.
        if (isChecked) {
            this.preference.updateSelectedValue(this.value);
        }
    }

    public ChipSelectionListener(ChipGroupPreference preference, String value) {
        this.preference = preference;
        this.value = value;
    }
}
